package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;

/**
 * Particle-filter positioner on a floor graph. Each particle is a position on a link and a
 * heading offset. A step (onSample) moves every particle along its link by the step length in the
 * step's heading, both with noise, passing on to the link at a junction that best follows that
 * heading. A scan goes to the navigation state machine, which runs the radio update (update /
 * updateInitial) on the scan's radios that the map knows, outliers left out: particles are
 * weighted by how well the scanned levels fit the radio map's levels at their position and
 * resampled when the effective number of particles drops below minEffectiveNumberOfParticles of
 * all; a scan that fits nowhere re-initialises the particles over the radio map's grid. The
 * settings' residual method and likelihood model shape the weights (see squaredResiduals and
 * negativeInfo). Scans are
 * read through a RadioScanProcessor: outliers are checked against the previous scan of the same
 * kind, and radio kinds the settings switch off are left out. With usePressure, pressure samples
 * run through a pressure filter (the Q-boosting one with useQboostingForPressureFilter) whose
 * vertical speed weighs each particle by its link's segment type (BuildingLikelihoodUpdater). The
 * motion (standing or walking by the steps, combined with the pressure filter's movement type by
 * MovementStateMapper) goes to the listener when it changes. After each step and scan the listener
 * gets the weighted mean position, its accuracy (weighted standard deviation, at least the window
 * minimum) and the machine's status. As a step filter it moves by the steps of motion segments.
 */
public class FilterPositioner implements StepFilterProcessor, StateUpdater, SensorWindowProvider {
    private final FloorGraph floorGraph;
    private final RadioMap radioMap;
    private final SdkContext settings;
    private final ParticleSet particles;
    private final ParticleFactory particleFactory = new ParticleFactory();
    private final ParticleResampler resampler;
    private final RadioScanProcessor scanProcessor;
    private final PressureFilter pressureFilter;
    private final LikelihoodUpdater pressureLikelihood;
    private final FilterRouter windowSmoother;
    private final NavStateController stateMachine;
    private final Map<PointId, List<LinkEntry>> linksAtPoint = new HashMap<>();
    private final Map<LinkId, Double> bearings = new HashMap<>();
    private PositionerListener listener;
    private PositionerConfig config;
    private double heading;
    private Coordinate3D coordinate;
    private double accuracy;
    private boolean running = true;
    private boolean stepSinceWindow;
    private ActivityDetector.ActivityState activity = ActivityDetector.ActivityState.UNKNOWN;
    private MovementType movementType = MovementType.NONE;
    private MotionType reportedMotion = MotionType.UNKNOWN;
    /** The map's radios of the last scan's kind that do not count as seen for it. */
    private List<RadioId> unseen = Collections.emptyList();

    public FilterPositioner(StandardFilterBuilder filter) {
        this.floorGraph = filter.getFloorGraph();
        this.radioMap = filter.getRadioMap();
        this.settings = filter.getSettings();
        this.particles = new ParticleSet(new StateVector(0.0, settings.getHeadingStdDev_android()));
        this.resampler = new ParticleResampler(particles, floorGraph, particleFactory, () -> true);
        this.stateMachine = filter.createStateMachine(this, this);
        this.windowSmoother = new FilterRouter(settings);
        FilterThresholds outliers = new FilterThresholds() {
            @Override
            public double getMaxValue() {
                return settings.getOutlierRejectionMaxThreshold();
            }

            @Override
            public double getMaxRise() {
                return settings.getOutlierRejectionMaxPosDiffThreshold();
            }

            @Override
            public double getMaxDrop() {
                return settings.getOutlierRejectionMaxNegDiffThreshold();
            }
        };
        this.scanProcessor = new RadioScanProcessor(new ScanConfig(radioMap != null ? radioMap.getRadioIds() : Collections.<RadioId>emptyList()),
                MeasurementFilterFactory.createFilter(outliers), MeasurementFilterFactory.createFilter(outliers), settings, 1);
        this.pressureFilter = settings.isUseQboostingForPressureFilter() ? new PressureFilterWithCusum(new PressureFilterSettings()) : new KalmanPressureFilter(new KalmanSettings());
        this.pressureFilter.addListener(new PressureFilterListener() {
            @Override
            public void onAlarm() {
            }

            @Override
            public void onMovementTypeChanged(MovementType movementType) {
                FilterPositioner.this.movementType = movementType;
                updateMotion(activity);
            }

            @Override
            public void onStateUpdated(PressureFilterState state) {
                weighByPressure(state);
            }
        });
        // Vertical speed (m/s) on flat links is near zero; stairs and escalators add the escalator
        // speed and elevators the elevator speed, up or down.
        this.pressureLikelihood = new BuildingLikelihoodUpdater(floorGraph, new SegmentLikelihood(
                new GaussianPressureMixture(1.0, 0.0, 0.0, true), new GaussianPressureMixture(1.0, 1.0, 0.0, true),
                new GaussianPressureMixture(1.0, 1.0, 0.0, true), new GaussianPressureMixture(1.0, 0.0, 1.0, true), 1.0));
        for (LinkEntry link : floorGraph.getNetworkCore().getLinks().values()) {
            linksAtPoint.computeIfAbsent(link.getStartPointId(), id -> new ArrayList<>()).add(link);
            linksAtPoint.computeIfAbsent(link.getEndPointId(), id -> new ArrayList<>()).add(link);
            bearings.put(link.getLinkId(), bearing(link));
        }
    }

    /**
     * The direction from the link's start to its end, clockwise from north; NaN for a link without
     * horizontal extent.
     */
    private double bearing(LinkEntry link) {
        try {
            Map<PointId, PointEntry> points = floorGraph.getNetworkCore().getPoints();
            Coordinates start = points.get(link.getStartPointId()).getCoordinates();
            Coordinates end = points.get(link.getEndPointId()).getCoordinates();
            MapPoint a = floorGraph.toMapPoint(new Coordinate3D(start.getLatitude(), start.getLongitude(), start.getFloorLevel()));
            MapPoint b = floorGraph.toMapPoint(new Coordinate3D(end.getLatitude(), end.getLongitude(), end.getFloorLevel()));
            double dx = b.getX() - a.getX();
            double dy = b.getY() - a.getY();
            if (Math.hypot(dx, dy) < 1e-6) {
                return Double.NaN;
            }
            return Math.atan2(dx, dy);
        } catch (ConversionException e) {
            return Double.NaN;
        }
    }

    /**
     * Moves the particle by length metres in the direction (clockwise from north). Only the part
     * along its link counts. Past a link's end it goes on along the other link at that point whose
     * direction is closest; at a dead end it stops there.
     */
    private void move(MutableLocation particle, double direction, double length) {
        LinkEntry link = floorGraph.getNetworkCore().getLinks().get(particle.getPosition().getLinkId());
        double bearing = bearings.get(link.getLinkId());
        double offset = particle.getPosition().getOffset() + (Double.isNaN(bearing) ? 0.0 : length * Math.cos(direction - bearing));
        // The hop limit ends a walk through a cycle of links without length.
        for (int hops = 0; (offset < 0.0 || offset > link.getDistance()) && hops < linksAtPoint.size(); hops++) {
            boolean pastEnd = offset > link.getDistance();
            PointId junction = pastEnd ? link.getEndPointId() : link.getStartPointId();
            double remainder = pastEnd ? offset - link.getDistance() : -offset;
            LinkEntry next = null;
            double bestFit = -2.0;
            for (LinkEntry candidate : linksAtPoint.get(junction)) {
                double outward = bearings.get(candidate.getLinkId()) + (candidate.getStartPointId().equals(junction) ? 0.0 : Math.PI);
                double fit = Double.isNaN(outward) ? -1.0 : Math.cos(direction - outward);
                if (candidate != link && fit > bestFit) {
                    bestFit = fit;
                    next = candidate;
                }
            }
            if (next == null) {
                offset = pastEnd ? link.getDistance() : 0.0;
                break;
            }
            link = next;
            offset = link.getStartPointId().equals(junction) ? remainder : link.getDistance() - remainder;
        }
        particle.setPosition(new EstimationInput(link.getLinkId(), Math.max(0.0, Math.min(link.getDistance(), offset))));
    }

    @Override
    public void reset() {
        heading = 0.0;
    }

    @Override
    public void setHeading(double heading) {
        this.heading = heading;
    }

    /**
     * One step in the given heading (radians clockwise from north) with its standard deviation.
     */
    @Override
    public void onSample(long timestamp, double heading, double stdDev) {
        if (!running) {
            return;
        }
        this.heading = heading;
        stepSinceWindow = true;
        updateMotion(ActivityDetector.ActivityState.WALKING);
        for (int i = 0; i < particles.size(); i++) {
            MutableLocation particle = particles.get(i);
            double direction = GaussianNoise.sample(heading + particle.getHeadingOffset(), stdDev);
            double length = Math.max(0.0, GaussianNoise.sample(settings.getStepLength(), settings.getStepLengthStdDev_android()));
            move(particle, direction, length);
        }
        stateMachine.onTick();
        publish();
    }

    @Override
    public SdkContext getSettings() {
        return settings;
    }

    /**
     * A segment with a step moves the particles like onSample; its altitude change is not used.
     */
    @Override
    public void process(MotionSegment segment, double heading, double stdDev) {
        if (segment.getStep() != null) {
            onSample(segment.getStep().timestamp, heading, stdDev);
        }
    }

    @Override
    public void setListener(PositionerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(PositionerConfig config) {
        this.config = config;
    }

    @Override
    public PositionerConfig getConfig() {
        return config;
    }

    @Override
    public void onScan(ScanSnapshot bleScan) {
        processScan(bleScan);
    }

    @Override
    public void onScanReport(ScanReport wifiScan) {
        processScan(wifiScan);
    }

    private void processScan(ScanSource scan) {
        if (!running) {
            return;
        }
        stateMachine.process(scan);
        publish();
    }

    @Override
    public void onPose(PoseVector gyro) {
        // The heading comes in with the steps; the raw motion sensors are not used.
    }

    @Override
    public void onGeoVector(GeoVector mag) {
    }

    @Override
    public void onSensorVector(SensorVector acc) {
    }

    @Override
    public void onTimedValue(TimedValue pressure) {
        if (running && settings.isUsePressure()) {
            pressureFilter.update(pressure);
        }
    }

    /**
     * Multiplies each particle's weight by how well the filtered vertical speed fits its link.
     */
    private void weighByPressure(PressureFilterState state) {
        double[] logLikelihoods = new double[particles.size()];
        for (int i = 0; i < logLikelihoods.length; i++) {
            pressureLikelihood.updateLikelihood(particles.get(i), state);
            logLikelihoods[i] = Math.log(particles.get(i).getLikelihood());
        }
        if (logLikelihoods.length > 0) {
            particles.updateWeights(logLikelihoods);
        }
    }

    /**
     * The motion from the activity and the pressure filter's movement type; the listener hears
     * changes.
     */
    private void updateMotion(ActivityDetector.ActivityState activity) {
        this.activity = activity;
        MotionType motion = MovementStateMapper.classifyMovement(activity, movementType);
        if (motion != reportedMotion) {
            reportedMotion = motion;
            if (listener != null) {
                listener.onMotionChanged(motion);
            }
        }
    }

    @Override
    public void onActivity(ActivityState sensorPowerMode) {
    }

    @Override
    public void onCoordinate(Coordinate3D coordinate) throws ConversionException {
        onCoordinate(coordinate, settings.getWindowMin());
    }

    /**
     * Spreads the particles along the link nearest the coordinate and lets the next standard radio
     * update confirm it.
     */
    @Override
    public void onCoordinate(Coordinate3D coordinate, double accuracy) throws ConversionException {
        if (particles.size() == 0) {
            EstimationInput position = floorGraph.toEstimationInput(floorGraph.toMapPoint(coordinate));
            particles.setParticles(particleFactory.createParticles(Collections.nCopies(settings.getNavFilterSize(), position), particles.getState()));
        }
        resampler.spreadFromMeasurement(coordinate, accuracy);
        stateMachine.recover();
        publish();
    }

    @Override
    public Coordinate3D getCoordinate() {
        return coordinate;
    }

    @Override
    public double getLocationAccuracy() {
        return accuracy;
    }

    @Override
    public Boolean isStarted() {
        return particles.size() > 0;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public UpdateResult updateInitial(ScanSource scan) {
        List<RadioId> radios = new ArrayList<>();
        double[] levels = knownRadios(scan, radios);
        if (radios.size() < settings.getMinNrRadioForReinit()) {
            return new UpdateResult(UpdateType.NO_UPDATE_FEW_RADIO_REINIT, false);
        }
        if (!reinitialise(radios, levels, variance(scan))) {
            return new UpdateResult(UpdateType.NO_UPDATE_FEW_RADIO_REINIT, false);
        }
        return new UpdateResult(UpdateType.GLOBAL_REINIT, true);
    }

    @Override
    public UpdateResult update(ScanSource scan, NavigationState state) {
        List<RadioId> radios = new ArrayList<>();
        double[] levels = knownRadios(scan, radios);
        if (radios.isEmpty()) {
            return new UpdateResult(UpdateType.NO_UPDATE_NO_RADIO, false);
        }
        if (particles.size() == 0) {
            return updateInitial(scan);
        }
        if (radios.size() < settings.getMinNrWifi()) {
            return new UpdateResult(UpdateType.NO_UPDATE_FEW_RADIO, false);
        }
        double variance = variance(scan);
        double[] logLikelihoods = new double[particles.size()];
        double bestFit = Double.MAX_VALUE;
        for (int i = 0; i < particles.size(); i++) {
            double squares = squaredResiduals(particles.get(i).getPosition(), radios, levels);
            logLikelihoods[i] = -squares / (2.0 * variance) + negativeInfo(particles.get(i).getPosition(), false);
            bestFit = Math.min(bestFit, squares / (radios.size() * variance));
        }
        // Not even the best particle fits the scan: the filter has lost the position.
        if (settings.isGlobalReinitEnabled() && radios.size() >= settings.getMinNrRadioForReinit()
                && bestFit > settings.getRadioReinitGlobalThresh_android() && reinitialise(radios, levels, variance)) {
            return new UpdateResult(UpdateType.GLOBAL_REINIT, true);
        }
        particles.updateWeights(logLikelihoods);
        if (particles.effectiveSize() < settings.getMinEffectiveNumberOfParticles() * particles.size()) {
            particles.resample();
        }
        return new UpdateResult(UpdateType.STANDARD_UPDATE, true);
    }

    /**
     * Fills radios with the scanned radios the map knows, less the outliers (a level above the
     * maximum or too far from the radio's level in the previous scan of that kind) and the radio
     * kinds the settings switch off, and returns their levels in that order. A sub-map without a
     * radio map knows none.
     */
    private double[] knownRadios(ScanSource scan, List<RadioId> radios) {
        List<Double> levels = new ArrayList<>();
        RadioScanResult scanResult = scanProcessor.computeResult(scan);
        Set<RadioId> seen = scanResult.getSeenRadios();
        unseen = new ArrayList<>();
        for (RadioId radio : radioMap != null ? radioMap.getRadioIds() : Collections.<RadioId>emptyList()) {
            if (radio.isWifi() == scan.isWifi() && !seen.contains(radio)) {
                unseen.add(radio);
            }
        }
        for (MeasurementItem item : scanResult.getWindow().getItems()) {
            if (radioMap != null && radioMap.hasRadio(item.getRadioId())) {
                radios.add(item.getRadioId());
                levels.add(item.getLevel());
            }
        }
        double[] result = new double[levels.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = levels.get(i);
        }
        return result;
    }

    private double variance(ScanSource scan) {
        return scan.isWifi() ? settings.getWifiMeasurementVariance()
                : isNegativeInfo() ? settings.getRadioLikelihoodModelsNegativeInfo_bleMeasVariance() : settings.getBluetoothMeasurementVariance();
    }

    private boolean isNegativeInfo() {
        return settings.getRadioLikelihoodModelsType() == RadioLikelihoodModelsType.NEGATIVE_INFO;
    }

    /**
     * With the negative-info model, the log-likelihood that the scan's unseen radios add at the
     * position: each one the map expects above minRadioMissingLevel there counts as measured at
     * that level, with radioMissingVariance, times impactFactorForNegativeInfo. Non-detected radios
     * are used in every update (ALWAYS) or only when re-initialising (REINIT).
     */
    private double negativeInfo(EstimationInput position, boolean reinit) {
        NonDetectedRadiosUsage usage = settings.getNonDetectedRadiosUsage();
        if (!isNegativeInfo() || !(usage == NonDetectedRadiosUsage.ALWAYS || reinit && usage == NonDetectedRadiosUsage.REINIT)) {
            return 0.0;
        }
        double logLikelihood = 0.0;
        for (Pair<RadioId, Double> expected : radioMap.radioLevelsAbove(position, unseen, settings.getMinRadioMissingLevel(), false)) {
            double residual = expected.getSecond() - settings.getMinRadioMissingLevel();
            logLikelihood -= settings.getImpactFactorForNegativeInfo() * residual * residual / (2.0 * settings.getRadioLikelihoodModelsNegativeInfo_radioMissingVariance());
        }
        return logLikelihood;
    }

    /**
     * The sum of the squared residuals. The Rao-Blackwellized relative method takes each
     * position's most likely device offset, the residuals' mean, out of them.
     */
    private double squaredResiduals(EstimationInput position, List<RadioId> radios, double[] levels) {
        double[] expected = radioMap.levelsAt(position, radios, false);
        double sum = 0.0;
        double squares = 0.0;
        for (int i = 0; i < levels.length; i++) {
            double residual = levels[i] - expected[i];
            sum += residual;
            squares += residual * residual;
        }
        boolean relative = settings.getRadioResidualMethod_android() == RadioResidualMethod.RAO_BLACKWELLIZED_RELATIVE;
        return relative && levels.length > 0 ? squares - sum * sum / levels.length : squares;
    }

    /**
     * Draws all particles anew from the radio map's grid points, each point as likely as the scan
     * is there. False, with the particles kept, when the map has no grid points.
     */
    private boolean reinitialise(List<RadioId> radios, double[] levels, double variance) {
        List<EstimationInput> gridPoints = new ArrayList<>();
        for (LinkId linkId : radioMap.getLinkIds()) {
            gridPoints.addAll(radioMap.gridPointsForLink(linkId));
        }
        if (gridPoints.isEmpty()) {
            return false;
        }
        ParticleSet grid = new ParticleSet(particles.getState());
        grid.setParticles(particleFactory.createParticles(gridPoints, particles.getState()));
        double[] logLikelihoods = new double[gridPoints.size()];
        for (int i = 0; i < logLikelihoods.length; i++) {
            logLikelihoods[i] = -squaredResiduals(gridPoints.get(i), radios, levels) / (2.0 * variance) + negativeInfo(gridPoints.get(i), true);
        }
        grid.updateWeights(logLikelihoods);
        List<MutableLocation> drawn = new ArrayList<>(settings.getNavFilterSize());
        while (drawn.size() < settings.getNavFilterSize()) {
            grid.resample();
            for (int i = 0; i < grid.size() && drawn.size() < settings.getNavFilterSize(); i++) {
                drawn.add(grid.get(i).copy());
            }
        }
        particles.setParticles(drawn);
        return true;
    }

    /**
     * The window the state machine checks: the current accuracy, smoothed as posSmootherMethod
     * says, with the walking lambda when a step came since the last window and the standing one
     * otherwise.
     */
    @Override
    public Measurement getWindow(WindowQuery query) {
        MotionType motion = stepSinceWindow ? MotionType.WALKING : MotionType.STANDING;
        updateMotion(stepSinceWindow ? ActivityDetector.ActivityState.WALKING : ActivityDetector.ActivityState.STANDING);
        stepSinceWindow = false;
        final double value = accuracy;
        return windowSmoother.filter(new Measurement() {
            @Override
            public double getMaximum() {
                return value;
            }

            @Override
            public double getMinimum() {
                return value;
            }
        }, motion, settings.getPosSmootherMethod());
    }

    private void publish() {
        if (particles.size() == 0) {
            return;
        }
        double x = 0.0;
        double y = 0.0;
        double headingOffset = 0.0;
        Map<FloorLevel, Double> floorWeights = new HashMap<>();
        MapPoint[] points = new MapPoint[particles.size()];
        try {
            for (int i = 0; i < particles.size(); i++) {
                double weight = particles.getWeight(i);
                points[i] = floorGraph.toMapPoint(floorGraph.toCoordinate(particles.get(i).getPosition()));
                x += weight * points[i].getX();
                y += weight * points[i].getY();
                headingOffset += weight * particles.get(i).getHeadingOffset();
                floorWeights.merge(points[i].getFloor(), weight, Double::sum);
            }
        } catch (ConversionException e) {
            return;
        }
        double variance = 0.0;
        for (int i = 0; i < points.length; i++) {
            double dx = points[i].getX() - x;
            double dy = points[i].getY() - y;
            variance += particles.getWeight(i) * (dx * dx + dy * dy);
        }
        FloorLevel floor = Collections.max(floorWeights.entrySet(), Map.Entry.comparingByValue()).getKey();
        coordinate = floorGraph.toCoordinate(new MapPoint(x, y, floor));
        accuracy = Math.max(Math.sqrt(variance), settings.getWindowMin());
        if (listener != null) {
            listener.onNavFilterHeading(new NavFilterHeadingEstimate(MathUtils.mod(heading + headingOffset, 2 * Math.PI)));
            listener.onLocationUpdate(coordinate, accuracy, stateMachine.getStatus(),
                    stateMachine.isReliable() ? NavFilterStatus.RELIABLE : NavFilterStatus.UNRELIABLE);
        }
    }
}
