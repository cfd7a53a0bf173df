/*
 * Exercises the positioning code on a map archive built from stub files into a temporary folder.
 * Full positioners made by PositionerFactory are fed synthetic Wi-Fi and beacon scans, steps and
 * pressure samples, and must end near the true spot. FilterPositioner, ParticleSet, FloorGraph,
 * FilterRouter and the density classes are checked on small cases with numbers worked out by hand.
 * Synthetic scans take each radio's expected level from the map's radio map at a spot along the
 * corridor and add 2 dB Gaussian noise from a seeded Random, so every run sees the same readings.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.MapArchiveGenerator;

/**
 * The particle-filter positioner on the stub's map (stubs/data/maps/hq-v1: a corridor of links 1
 * and 2, 10 m each from west to east; Wi-Fi radios 1 and 2 and iBeacons 3 and 4 strongest at
 * either end), and the rules it rests on.
 */
public class FilterPositionerTest {
    /**
     * Step headings in radians; EAST moves along the corridor toward link 2 and WEST back toward
     * its start.
     */
    private static final double EAST = Math.PI / 2;
    private static final double WEST = -Math.PI / 2;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private RadioMapArchive archive;
    private BuildingMap map;
    private SubMapModel subMap;
    /** The map's Wi-Fi radios and its beacons. */
    private final List<RadioId> wifi = new ArrayList<>();
    private final List<RadioId> beacons = new ArrayList<>();
    private LocationStatus lastStatus;

    @Before
    public void openMap() throws IOException {
        // The archive is written to a real file because RadioMapArchive opens a File; it stays
        // open until closeMap.
        File file = tmp.newFile("map.slrt1");
        Files.write(file.toPath(), MapArchiveGenerator.build(Paths.get("stubs/data/maps/hq-v1")));
        archive = new RadioMapArchive(file);
        map = archive.getBuildingMap();
        map.put(archive);
        // Uses whichever sub-map id the key set yields first.
        subMap = map.getSubMapById(map.getSubMaps().keySet().iterator().next());
        // Splits the radio ids by isWifi so a test can scan Wi-Fi or beacons alone.
        for (RadioId radio : map.getRadioMap().getRadioIds()) {
            (radio.isWifi() ? wifi : beacons).add(radio);
        }
    }

    @After
    public void closeMap() throws IOException {
        archive.close();
    }

    private static EstimationInput onCorridor(double metres) {
        // Maps a distance along the corridor onto a link and offset: exactly 10 m stays at the end
        // of link 1, and 14 m becomes link 2 at offset 4.
        return metres <= 10.0 ? new EstimationInput(new LinkId(1), metres) : new EstimationInput(new LinkId(2), metres - 10.0);
    }

    /** Metres between the coordinate and the spot that many metres along the corridor. */
    private double distanceTo(Coordinate3D coordinate, double metres) throws ConversionException {
        // Both points are converted to sub-map coordinates, so the result is a planar distance and
        // floors are not compared.
        MapPoint estimate = subMap.toMapPoint(coordinate);
        MapPoint truth = subMap.toMapPoint(subMap.toCoordinate(onCorridor(metres)));
        return Math.hypot(estimate.getX() - truth.getX(), estimate.getY() - truth.getY());
    }

    /** A Wi-Fi scan of the given radios with the map's levels at the spot plus noise. */
    private ScanReport scanAt(double metres, Random noise, List<RadioId> radios) {
        List<AndroidWifiMeasurement> items = new ArrayList<>();
        for (RadioId radio : radios) {
            // levelsAt is asked about one radio at a time and only its value is used; the noisy
            // level is rounded into the measurement's integer level.
            double level = map.getRadioMap().levelsAt(onCorridor(metres), Collections.singletonList(radio), false)[0] + 2.0 * noise.nextGaussian();
            // The cast to Bssid holds for the Wi-Fi ids that isWifi selected.
            items.add(new AndroidWifiMeasurement(new LogRecordTime(0, 0), (Bssid) radio, "corridor", "", 2412, (int) Math.round(level), 0L));
        }
        return new AndroidWifiScan(new LogRecordTime(0, 0), items);
    }

    /** A BLE scan of the map's iBeacons with the map's levels at the spot plus noise, at the given time. */
    private BeaconScan beaconScanAt(double metres, Random noise, long nanos) {
        List<RawBeacon> raws = new ArrayList<>();
        for (RadioId radio : beacons) {
            double level = map.getRadioMap().levelsAt(onCorridor(metres), Collections.singletonList(radio), false)[0] + 2.0 * noise.nextGaussian();
            // Beacon ids have three colon-separated parts, like IBEACON_KEY; the UUID part is
            // rebuilt as 16 big-endian bytes, and the third part also ends the fake address, which
            // is well formed only while that part is a single digit.
            String[] key = radio.getId().split(":");
            UUID uuid = UUID.fromString(key[0]);
            byte[] uuidBytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
            raws.add(new RawBeacon(new LogRecordTime(0, nanos), "AA:BB:CC:DD:EE:0" + key[2], (int) Math.round(level), Collections.<AdvertisementData>singletonList(
                    new IBeaconData(new ProximityUuid(uuidBytes), Integer.parseInt(key[1]), Integer.parseInt(key[2]), -59))));
        }
        // These readings skip ScanDataMapper: each RawBeacon already carries its IBeaconData, and
        // groupBeacons stamps the scan with the given time.
        return BeaconScanProcessor.groupBeacons(raws, new LogRecordTime(0, nanos));
    }

    /**
     * Keeps only the status of the latest location update and ignores the other callbacks.
     */
    private PositionerListener recordStatus() {
        return new PositionerListener() {
            @Override
            public void onHeadingChanged(double heading) {
            }

            @Override
            public void onNavFilterHeading(NavFilterHeadingEstimate headingEstimate) {
            }

            @Override
            public void onLocationUpdate(Coordinate3D location, double locationAccuracy, LocationStatus status, NavFilterStatus navFilterStatus) {
                lastStatus = status;
            }

            @Override
            public void onMotionChanged(MotionType motionType) {
            }
        };
    }

    private SdkSettings settings(String json) {
        return SdkSettings.SettingsFactory.fromJson(json);
    }

    @Test
    public void walkingTheCorridorWithWifiScansConvergesOnTheTrueSpot() throws ConversionException {
        SdkSettings settings = map.getMapVersion();
        Positioner positioner = new PositionerFactory(false, new SensorStatus(Platform.ANDROID, true, true, true, false))
                .create(MapConfig.STANDARD, subMap, map.getRadioMap(), settings);
        positioner.setListener(recordStatus());
        Random noise = new Random(7);
        // Truth starts at 1 m and ends at 1 + 20 × 0.9 = 19 m, on link 2 at offset 9.
        double truth = 1.0;

        // The user's steps are 0.9 m, longer than the filter's 0.7 m: the scans must correct it.
        positioner.onScanReport(scanAt(truth, noise, wifi));
        for (int step = 0; step < 20; step++) {
            truth += 0.9;
            positioner.onSample(step, EAST, 0.05);
            for (int scan = 0; scan < 3; scan++) {
                positioner.onScanReport(scanAt(truth, noise, wifi));
            }
        }

        // The status from the last location update the listener received.
        assertEquals(LocationStatus.CONFIRMED, lastStatus);
        // The estimate must lie within 1.2 m of 19 m, and its reported accuracy must not fall
        // below the settings' window minimum.
        assertTrue(distanceTo(positioner.getCoordinate(), truth) < 1.2);
        assertTrue(positioner.getLocationAccuracy() >= settings.getWindowMin());
    }

    @Test
    public void beaconScansAloneFindTheSpotOnTheCorridor() throws ConversionException {
        // No sensor status and beacons only: ten scans at 14 m, one second apart, with timestamps
        // in nanoseconds.
        Positioner positioner = new PositionerFactory(false, null).create(MapConfig.STANDARD, subMap, map.getRadioMap(), map.getMapVersion());
        positioner.setListener(recordStatus());
        Random noise = new Random(11);

        for (int scan = 0; scan < 10; scan++) {
            positioner.onScan(beaconScanAt(14.0, noise, scan * 1_000_000_000L));
        }

        assertEquals(LocationStatus.CONFIRMED, lastStatus);
        assertTrue(distanceTo(positioner.getCoordinate(), 14.0) < 1.5);
    }

    @Test
    public void executorWrapperHandsACoordinateWithItsAccuracyOnOnce() throws ConversionException {
        List<List<Object>> calls = new ArrayList<>();
        // The proxy records each call's arguments and returns null, so only methods returning void
        // or an object can be called on it.
        Positioner delegate = (Positioner) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Positioner.class},
                (proxy, method, args) -> {
                    calls.add(Arrays.asList(args));
                    return null;
                });
        Coordinate3D coordinate = subMap.toCoordinate(onCorridor(5.0));

        // Runnable::run runs the handed-over task at once on the calling thread, so calls is
        // already filled when onCoordinate returns.
        new ExecutorPositioner(delegate, Runnable::run).onCoordinate(coordinate, 3.0);

        assertEquals(Collections.singletonList(Arrays.<Object>asList(coordinate, 3.0)), calls);
    }

    @Test
    public void simpleStepEstimatorCrossesJunctionsAndStopsAtDeadEnds() throws ConversionException {
        // Zero spread in step length and heading makes every step move exactly one step length, so
        // the end points can be checked to 1 mm.
        SdkSettings settings = settings("{\"stepLengthStdDev_android\": 0.0, \"headingStdDev_android\": 0.0}");
        Positioner positioner = new PositionerFactory(false, null).create(MapConfig.SIMPLE_STEP, subMap, map.getRadioMap(), settings);
        // Starts at 9 m with zero accuracy; four steps east must end at 9 + 4 × step length, past
        // the junction at 10 m when that sum exceeds 10.
        positioner.onCoordinate(subMap.toCoordinate(onCorridor(9.0)), 0.0);

        for (int step = 0; step < 4; step++) {
            positioner.onSample(step, EAST, 0.0);
        }
        assertEquals(0.0, distanceTo(positioner.getCoordinate(), 9.0 + 4 * settings.getStepLength()), 1e-3);

        // Thirty steps west are expected to reach the corridor's west end and stop there at 0 m.
        for (int step = 0; step < 30; step++) {
            positioner.onSample(step, WEST, 0.0);
        }
        assertEquals(0.0, distanceTo(positioner.getCoordinate(), 0.0), 1e-3);
    }

    @Test
    public void radioUpdateNeedsKnownRadiosAndReinitialisesWhereTheScanFits() {
        SdkSettings settings = map.getMapVersion();
        // Built directly on a filter rather than through the factory, so the result types of
        // update and updateInitial can be read.
        FilterPositioner positioner = new FilterPositioner(new StandardFilterBuilder(subMap, map.getRadioMap(), settings, null).build());
        List<RadioId> radios = wifi;
        Random noise = new Random(3);

        // A single measurement from an id the map does not hold.
        ScanReport unknown = new AndroidWifiScan(new LogRecordTime(0, 0), Collections.singletonList(
                new AndroidWifiMeasurement(new LogRecordTime(0, 0), (Bssid) RadioId.fromString("ffffffffff01"), "", "", 0, -50, 0L)));
        assertEquals(UpdateType.NO_UPDATE_NO_RADIO, positioner.update(unknown, null).getType());
        // One radio is too few to start the filter, so it stays unstarted; both radios then start
        // it with a global reinit, and a normal update follows.
        UpdateResult tooFew = positioner.updateInitial(scanAt(15.0, noise, radios.subList(0, 1)));
        assertEquals(UpdateType.NO_UPDATE_FEW_RADIO_REINIT, tooFew.getType());
        assertEquals(false, positioner.isStarted());

        UpdateResult reinit = positioner.updateInitial(scanAt(15.0, noise, radios));
        assertEquals(UpdateType.GLOBAL_REINIT, reinit.getType());
        assertTrue(reinit.isSuccessful());
        assertEquals(true, positioner.isStarted());
        assertEquals(UpdateType.STANDARD_UPDATE, positioner.update(scanAt(15.0, noise, radios), null).getType());

        // Both radios strong (about -77 and -52 dBm at 15 m): no grid point fits, all particles move anew.
        assertEquals(UpdateType.GLOBAL_REINIT, positioner.update(scanOf(radios, -50, -25), null).getType());
        // Radio 1 rising 35 dB since that scan is an outlier, which leaves one radio.
        assertEquals(UpdateType.NO_UPDATE_FEW_RADIO, positioner.update(scanOf(radios, -15, -25), null).getType());
    }

    /**
     * Two measurements at fixed levels with no noise, for cases where exact levels matter.
     */
    private static ScanReport scanOf(List<RadioId> radios, int level1, int level2) {
        return new AndroidWifiScan(new LogRecordTime(0, 0), Arrays.asList(
                new AndroidWifiMeasurement(new LogRecordTime(0, 0), (Bssid) radios.get(0), "", "", 2412, level1, 0L),
                new AndroidWifiMeasurement(new LogRecordTime(0, 0), (Bssid) radios.get(1), "", "", 2412, level2, 0L)));
    }

    @Test
    public void raoBlackwellRelativeEstimatorTakesTheDeviceOffsetOut() {
        // Both readings sit an equal 20 dB below the map, so the relative estimator can still make
        // a standard update once the filter has started.
        FilterPositioner positioner = (FilterPositioner) new PositionerFactory(false, null)
                .create(MapConfig.RAO_BLACKWELL_RELATIVE, subMap, map.getRadioMap(), map.getMapVersion());
        // The levels at 15 m (about -77.5 and -52.5 dBm), both 20 dB low: standard residuals fit nowhere.
        assertEquals(UpdateType.GLOBAL_REINIT, positioner.updateInitial(scanOf(wifi, -98, -73)).getType());
        assertEquals(UpdateType.STANDARD_UPDATE, positioner.update(scanOf(wifi, -98, -73), null).getType());
    }

    @Test
    public void negativeInfoEstimatorMovesAwayFromStrongRadiosTheScanMissed() throws ConversionException {
        // Setting both minimum counts to 1 lets a scan with one radio start the filter.
        SdkSettings settings = SdkSettings.SettingsFactory.fromMap(Map.of("minNrRadioForReinit", "1", "minNrWifi", "1"));
        Positioner positioner = new PositionerFactory(false, null).create(MapConfig.NEGATIVE_INFO, subMap, map.getRadioMap(), settings);
        // Radio 1 alone at its 10 m level; radio 2, expected above -75 dBm east of 6 m, is missing.
        positioner.onScanReport(scanAt(10.0, new Random(1), wifi.subList(0, 1)));

        // The estimate's sub-map x must lie west of the 8.5 m mark.
        double east = subMap.toMapPoint(subMap.toCoordinate(onCorridor(8.5))).getX();
        assertTrue(subMap.toMapPoint(positioner.getCoordinate()).getX() < east);
    }

    @Test
    public void scansOfARadioKindTheSettingsSwitchOffAreNotUsed() {
        // Both Wi-Fi bands off and Bluetooth on: Wi-Fi scans count as no radio, while a beacon
        // scan at 5 m starts the filter.
        SdkSettings wifiOff = SdkSettings.SettingsFactory.fromMap(Map.of("minNrRadioForReinit", "2", "radioEnableState",
                "{\"bluetoothEnableState\":\"ON\",\"wifi2p4GHzEnableState\":\"OFF\",\"wifi5GHzEnableState\":\"OFF\"}"));
        FilterPositioner positioner = new FilterPositioner(new StandardFilterBuilder(subMap, map.getRadioMap(), wifiOff, null).build());
        Random noise = new Random(5);

        assertEquals(UpdateType.NO_UPDATE_NO_RADIO, positioner.update(scanAt(5.0, noise, wifi), null).getType());
        assertEquals(UpdateType.GLOBAL_REINIT, positioner.update(beaconScanAt(5.0, noise, 0L), null).getType());
    }

    /** Pressure falling at rate hPa/s from the start, one sample a second. */
    private static void climb(Positioner positioner, int seconds, double rate) {
        // One sample a second; at rate 0.12 over 60 samples the pressure falls from 1000 to 1000 -
        // 59 × 0.12 = 992.92 hPa.
        for (int t = 0; t < seconds; t++) {
            final int time = t;
            positioner.onTimedValue(new TimedValue() {
                public long getTimestampNanos() {
                    return time * 1_000_000_000L;
                }

                public double getValue() {
                    return 1000.0 - time * rate;
                }

                public double getTimestampSeconds() {
                    return time;
                }
            });
        }
    }

    @Test
    public void stepsAndThePressureFiltersMovementTypeGiveTheMotion() {
        FilterPositioner positioner = new FilterPositioner(new StandardFilterBuilder(subMap, map.getRadioMap(), map.getMapVersion(), null).build());
        List<MotionType> motions = new ArrayList<>();
        positioner.setListener(new PositionerListener() {
            @Override
            public void onHeadingChanged(double heading) {
            }

            @Override
            public void onNavFilterHeading(NavFilterHeadingEstimate headingEstimate) {
            }

            @Override
            public void onLocationUpdate(Coordinate3D location, double locationAccuracy, LocationStatus status, NavFilterStatus navFilterStatus) {
            }

            @Override
            public void onMotionChanged(MotionType motionType) {
                motions.add(motionType);
            }
        });

        // The two steps yield WALKING, and the fall of 0.12 hPa/s that follows, four times the
        // rate in the stairs test, yields ELEVATOR, with no other motion reported.
        positioner.onSample(0L, EAST, 0.0);
        positioner.onSample(1L, EAST, 0.0);
        climb(positioner, 60, 0.12);

        assertEquals(Arrays.asList(MotionType.WALKING, MotionType.ELEVATOR), motions);
    }

    @Test
    public void climbingPressureFavoursParticlesOnTheStairs() throws ConversionException {
        FloorGraph graph = rampAndStairs();
        SdkSettings settings = settings("{\"stepLengthStdDev_android\": 0.0, \"headingStdDev_android\": 0.0}");
        // No radio map is given: the filter runs on the ramp-and-stairs graph with steps and
        // pressure only.
        FilterPositioner positioner = new FilterPositioner(new StandardFilterBuilder(graph, null, settings, null).build());
        // Spread about 8.5 m along the ramp; a step east takes about a fifth of them onto the stairs.
        positioner.onCoordinate(graph.toCoordinate(new EstimationInput(new LinkId(1), 8.5)), 1.0);
        positioner.onSample(0L, EAST, 0.0);

        climb(positioner, 60, 0.03);
        // A step across the links moves nothing but publishes the estimate.
        positioner.onSample(1L, 0.0, 0.0);

        // foot is the start of link 2, where the stairs begin; an estimate east of it means the
        // particles on the stairs carry most of the weight.
        double foot = graph.toMapPoint(graph.toCoordinate(new EstimationInput(new LinkId(2), 0.0))).getX();
        assertTrue(graph.toMapPoint(positioner.getCoordinate()).getX() > foot);
    }

    @Test
    public void resamplingKeepsTheCountAndFavoursWeight() {
        // Five particles at 2 m and five at 18 m; treated as log terms, exp(-20) is about 2e-9, so
        // the first five hold nearly all weight and the effective size is 1 / (5 × 0.2²) = 5.
        ParticleSet particles = new ParticleSet(new StateVector(0.0, 0.0));
        List<EstimationInput> positions = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            positions.add(i < 5 ? onCorridor(2.0) : onCorridor(18.0));
        }
        particles.setParticles(new ParticleFactory().createParticles(positions, particles.getState()));
        particles.updateWeights(new double[] {0, 0, 0, 0, 0, -20, -20, -20, -20, -20});
        assertEquals(5.0, particles.effectiveSize(), 1e-6);

        // Resampling keeps ten particles, all drawn from the five on link 1, with each weight
        // reset to 1/10.
        particles.resample();

        assertEquals(10, particles.size());
        for (int i = 0; i < 10; i++) {
            assertEquals(new LinkId(1), particles.get(i).getPosition().getLinkId());
            assertEquals(0.1, particles.getWeight(i), 1e-12);
        }
        // Moving particle 0 must leave particle 1 at 2 m, so resampled duplicates must be separate
        // objects.
        particles.get(0).setPosition(onCorridor(3.0));
        assertEquals(2.0, particles.get(1).getPosition().getOffset(), 0.0);
    }

    /**
     * A ramp (link 1, points 1 to 2, rising 2 m over 10 m east) and stairs up to floor 1 (link 2,
     * points 2 to 3).
     */
    private static FloorGraph rampAndStairs() {
        // Three points and two links: point 2 is both the ramp's east end and the foot of the
        // stairs, and points 2 and 3 are typed STAIRS.
        Map<PointId, PointEntry> points = new HashMap<>();
        points.put(new PointId(1), new PointEntry(new PointId(1), new Coordinates(59.3293, 18.0686, 0.0, new FloorLevel(0)), PointType.NORMAL));
        points.put(new PointId(2), new PointEntry(new PointId(2), new Coordinates(59.3293, 18.068776, 2.0, new FloorLevel(0)), PointType.STAIRS));
        points.put(new PointId(3), new PointEntry(new PointId(3), new Coordinates(59.3293, 18.068850, 6.0, new FloorLevel(1)), PointType.STAIRS));
        Map<LinkId, LinkEntry> links = new HashMap<>();
        links.put(new LinkId(1), new LinkEntry(new LinkId(1), new PointId(1), new PointId(2), 10.0, LinkDirection.BOTH));
        links.put(new LinkId(2), new LinkEntry(new LinkId(2), new PointId(2), new PointId(3), 5.0, LinkDirection.BOTH));
        NetworkCore core = new NetworkCore(points, links);
        // The graph is a lambda over the core, so the methods used below come from FloorGraph's
        // defaults built on that core.
        return () -> core;
    }

    @Test
    public void floorGraphSnapsProjectsAndGivesAltitudesAndSegments() throws ConversionException {
        FloorGraph graph = rampAndStairs();

        // Offset 12 on a 10 m link: without clamping it stays at 12, and with clamping it is cut
        // to the link length.
        EstimationInput beyond = new EstimationInput(new LinkId(1), 12.0);
        graph.snapToMap(beyond, false);
        assertEquals(12.0, beyond.getOffset(), 0.0);
        graph.snapToMap(beyond, true);
        assertEquals(10.0, beyond.getOffset(), 0.0);

        // 3 m north of the ramp, at the longitude halfway between its ends, (18.0686 + 18.068776)
        // / 2 = 18.068688, so it projects to link 1 at about 5 m.
        MapPoint besideRamp = graph.toMapPoint(new Coordinate3D(59.3293 + Math.toDegrees(3.0 / 6371008.8), 18.068688, new FloorLevel(0)));
        EstimationInput projected = graph.toEstimationInput(besideRamp);
        assertEquals(new LinkId(1), projected.getLinkId());
        assertEquals(5.0, projected.getOffset(), 0.05);

        // Halfway up the ramp the altitude is 0 + 5 / 10 × 2 = 1 m; the floor passed in also
        // counts, as floor 1 on the stairs gives 6.
        assertEquals(1.0, graph.getAltitude(new FloorLevel(0), new EstimationInput(new LinkId(1), 5.0)), 1e-9);
        assertEquals(6.0, graph.getAltitude(new FloorLevel(1), new EstimationInput(new LinkId(2), 1.0)), 1e-9);
        assertEquals(PathSegment.Type.STANDARD, graph.modelFor(new LinkId(1)).getType());
        assertEquals(PathSegment.Type.STAIRS, graph.modelFor(new LinkId(2)).getType());
        assertEquals(5.0, graph.modelFor(new LinkId(2)).getLength(), 0.0);

        // Without a step event there is no sample; with one on floor 0 at link 2 offset 1, the
        // sample keeps the event's time and has altitude 2.
        assertNull(SignalMath.createStepAltitude(null, graph, () -> new EstimationInput(new LinkId(2), 1.0)));
        StepAltitude sample = SignalMath.createStepAltitude(new StepEvent(5L, new FloorLevel(0)), graph, () -> new EstimationInput(new LinkId(2), 1.0));
        assertEquals(5L, sample.timestamp);
        assertEquals(2.0, sample.altitude, 1e-9);
    }

    /**
     * A window symmetric about zero, from -value to value.
     */
    private static Measurement window(double value) {
        return new Measurement() {
            @Override
            public double getMaximum() {
                return value;
            }

            @Override
            public double getMinimum() {
                return -value;
            }
        };
    }

    @Test
    public void lambdaFilterKeepsLambdaOfTheLastResultUntilAnotherModeResetsIt() {
        // The first value, 10, passes through; walking then weights the last result by 0.75,
        // giving 0.75 × 10 + 0.25 × 20 = 12.5, and standing by 0.5, giving 0.5 × 12.5 + 0.5 × 20 =
        // 16.25.
        FilterRouter router = new FilterRouter(settings("{\"lambdaStepDetected\": 0.75, \"lambdaNoStep\": 0.5}"));
        assertEquals(10.0, router.filter(window(10.0), MotionType.WALKING, PositionSmootherMethod.LAMBDA_FILTER).getMaximum(), 0.0);
        Measurement walking = router.filter(window(20.0), MotionType.WALKING, PositionSmootherMethod.LAMBDA_FILTER);
        assertEquals(12.5, walking.getMaximum(), 1e-12);
        assertEquals(-12.5, walking.getMinimum(), 1e-12);
        assertEquals(16.25, router.filter(window(20.0), MotionType.STANDING, PositionSmootherMethod.LAMBDA_FILTER).getMaximum(), 1e-12);

        // A NONE call passes 40 through and clears the stored result, so the next lambda call
        // starts over and returns 30 unchanged.
        assertEquals(40.0, router.filter(window(40.0), MotionType.WALKING, PositionSmootherMethod.NONE).getMaximum(), 0.0);
        assertEquals(30.0, router.filter(window(30.0), MotionType.WALKING, PositionSmootherMethod.LAMBDA_FILTER).getMaximum(), 0.0);
    }

    @Test
    public void gaussianClampStaysWithinZeroAndOne() {
        // The second argument scales the peak: 0.5 at the centre and 0.5 × e^-1 one unit away,
        // while a negative scale gives 0.
        assertEquals(0.5, SignalMath.gaussianClamp(0.0, 0.5, 1.0, 0.0), 1e-12);
        assertEquals(0.5 * Math.exp(-1.0), SignalMath.gaussianClamp(1.0, 0.5, 1.0, 0.0), 1e-12);
        assertEquals(1.0, SignalMath.gaussianClampFromParams(0.0, new GaussianParameters(0.8, 1.0, 1.0)), 0.0);
        assertEquals(0.0, SignalMath.gaussianClamp(0.0, -1.0, 1.0, 0.0), 0.0);
    }

    @Test
    public void pressureDensitiesPeakAtOneTakeTheMaximumAndMirror() {
        GaussianComponent component = new GaussianComponent(1.0, 0.5);
        // A component's density is 1 at its own mean rather than a normal peak height; negate
        // returns the same mirrored instance each time, with its peak at -1.
        assertEquals(1.0, component.density(1.0), 1e-12);
        assertSame(component.negate(), component.negate());
        assertEquals(1.0, component.negate().density(-1.0), 1e-12);

        WeightedMaxModel model = new WeightedMaxModel()
                .addComponent(new GaussianComponent(0.0, 1.0), 0.5)
                .addMirroredComponent(new GaussianComponent(2.0, 1.0), 1.0);
        // The model takes the largest weighted component: at 0 the first gives 0.5 × 1, at -2 the
        // mirrored one gives 1 × 1, and with no components the density is 0.
        assertEquals(0.5, model.density(0.0), 1e-12);
        assertEquals(1.0, model.density(-2.0), 1e-12);
        assertEquals(0.0, new WeightedMaxModel().density(0.0), 0.0);

        // The first mixture at 0 equals a normal density with variance 0.0064, and the second at 3
        // equals one with variance 0.5; with mirroring the density is even, and without it the
        // same mixture is nearly 0 at -0.25.
        assertEquals(1.0 / Math.sqrt(2 * Math.PI * 0.0064), new GaussianPressureMixture(1.0, 0.0, 0.0, false).density(0.0), 1e-9);
        assertEquals(1.0 / Math.sqrt(2 * Math.PI * 0.5), new GaussianPressureMixture(0.0, 0.0, 1.0, false).density(3.0), 1e-9);
        GaussianPressureMixture symmetric = new GaussianPressureMixture(0.0, 1.0, 1.0, true);
        assertEquals(symmetric.density(0.25), symmetric.density(-0.25), 1e-12);
        assertTrue(new GaussianPressureMixture(0.0, 1.0, 1.0, false).density(-0.25) < 1e-3);
    }

    @Test
    public void segmentLikelihoodPicksTheDensityByTypeAndScalesOnlyEscalators() {
        // The densities return 1, 2, the input itself and 4, so each result shows which one a
        // segment type picked; only the escalator's 6 = 3 × 2 passes a scaled input. With every
        // density 0 and the last argument 0, the likelihood comes out 1.
        SegmentLikelihood likelihood = new SegmentLikelihood(d -> 1.0, d -> 2.0, d -> d, d -> 4.0, 1.0);
        assertEquals(1.0, likelihood.likelihood(new PathSegment(PathSegment.Type.STANDARD_HIGHWAY, 3.0), 2.0), 0.0);
        assertEquals(2.0, likelihood.likelihood(new PathSegment(PathSegment.Type.STAIRS, 3.0), 2.0), 0.0);
        assertEquals(6.0, likelihood.likelihood(new PathSegment(PathSegment.Type.ESCALATOR, 3.0), 2.0), 0.0);
        assertEquals(4.0, likelihood.likelihood(new PathSegment(PathSegment.Type.ELEVATOR, 3.0), 2.0), 0.0);
        assertEquals(1.0, new SegmentLikelihood(d -> 0.0, d -> 0.0, d -> 0.0, d -> 0.0, 0.0)
                .likelihood(new PathSegment(PathSegment.Type.STANDARD, 3.0), 2.0), 0.0);
    }
}
