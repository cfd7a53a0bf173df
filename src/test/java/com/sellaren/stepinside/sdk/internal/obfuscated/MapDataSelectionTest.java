/*
 * Checks map selection from downloaded files through Downloads, an in-memory MapFileManager. Its
 * downloaded() publishes on the loaded-keys subject and then idles the main looper, so work posted
 * to the main thread has run before the assertions. PositioningMapDataSource must publish a map
 * once its file exists and replay it to later subscribers. A broken file must be removed a limited
 * number of times before one failure is reported. MultiMapDataSelector must switch to the map
 * whose beacon catalog knows the most radios in a scan.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Map data from downloaded files: the single-key source, the retry rule of MapDataReader, and the
 * multi-key selection by BLE scans.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDataSelectionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The downloaded files of a MapDataService, as the selectors see them. */
    private static final class Downloads implements MapFileManager {
        /**
         * Map key to file; getFile returns null for a key that has no entry.
         */
        final Map<String, File> files = new HashMap<>();
        /**
         * Each removeMap call in order; the file itself stays in files.
         */
        final List<String> removed = new ArrayList<>();
        final EventSubject<Object> downloads = EventSubject.create();

        @Override public File getFile(String mapKey) { return files.get(mapKey); }
        @Override public List<String> listKeys() { return new ArrayList<>(files.keySet()); }
        @Override public void resetActiveRetries(boolean rebuild) { }
        /**
         * A new subject on each call, so no file events ever reach a subscriber.
         */
        @Override public EventObservable<MapFileEvent> getEvents() { return EventSubject.create(); }
        @Override public EventObservable<Object> getLoadedMapKeysUpdated() { return downloads; }
        @Override public void start() { }
        @Override public void shutdown() { }
        @Override public void removeMap(String mapKey) { removed.add(mapKey); }

        void downloaded() {
            downloads.publish(Boolean.TRUE);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Subscribes at once and returns the list that fills as the observable publishes.
     */
    private static <T> List<T> record(EventObservable<T> observable) {
        final List<T> values = new ArrayList<>();
        observable.subscribe(values::add);
        return values;
    }

    @Test
    public void singleKeySourcePublishesTheDownloadedMap() throws Exception {
        File file = folder.newFile("hq-v1.slrt1");
        // A real map archive built from the files under stubs/data/maps/hq-v1.
        Files.write(file.toPath(), stubs.MapArchiveGenerator.build(Paths.get("stubs/data/maps/hq-v1")));
        Downloads files = new Downloads();
        MapDataSelector<String> source = new PositioningMapDataSource("hq", files, new MapDataReaderImpl());
        List<MapDataSelector.Entry<String>> selections = record(source.observeSelection());
        files.downloaded();
        // There is no file for hq yet, so nothing is selected.
        assertTrue(selections.isEmpty());

        files.files.put("hq", file);
        files.downloaded();
        assertEquals(1, selections.size());
        // The engine subscribes when it starts, which may be after the download.
        assertEquals(selections, record(source.observeSelection()));
        assertEquals("hq", selections.get(0).getKey());
        PositioningMapData data = selections.get(0).getPositioningMapData();
        assertEquals("hq-v1", data.getBuildingMap().getMapInfo().getMapVersionId());
        assertTrue(data.getBuildingMap().getNetworkCore().getLinks().size() > 0);
        assertNotNull(data.getRadioMap());
    }

    @Test
    public void brokenFileIsRemovedFiveTimesThenReportedOnce() throws Exception {
        File file = folder.newFile("broken.slrt1");
        // Content that is not a zip archive, so every load of it fails.
        Files.write(file.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        Downloads files = new Downloads();
        files.files.put("hq", file);
        MapDataSelector<String> source = new PositioningMapDataSource("hq", files, new MapDataReaderImpl());
        List<String> failures = record(source.getFailures());
        List<MapDataSelector.Entry<String>> selections = record(source.observeSelection());
        // Seven notifications give exactly five removals and a single failure, so the retries stop
        // and the failure is not repeated.
        for (int i = 0; i < 7; i++) {
            files.downloaded();
        }
        assertEquals(Arrays.asList("hq", "hq", "hq", "hq", "hq"), files.removed);
        assertEquals(Arrays.asList("hq"), failures);
        assertTrue(selections.isEmpty());
    }

    /**
     * Each call gives a distinct object with Object identity equality, so separate calls never
     * count as the same radio.
     */
    private static RadioId radio() {
        return new RadioId() {
        };
    }

    /**
     * Each item answers getRadioId with its radio and null to any other method.
     */
    private static ScanMeasurement scan(RadioId... radios) {
        final List<MeasurementItem> items = new ArrayList<>();
        for (final RadioId radio : radios) {
            items.add((MeasurementItem) Proxy.newProxyInstance(MeasurementItem.class.getClassLoader(), new Class<?>[] {MeasurementItem.class},
                    (proxy, method, args) -> method.getName().equals("getRadioId") ? radio : null));
        }
        return () -> items;
    }

    @Test
    public void multiKeySelectorSwitchesToTheMapKnowingMostScannedRadios() throws Exception {
        final RadioId r1 = radio();
        final RadioId r2 = radio();
        final RadioId r3 = radio();
        final Map<String, List<RadioId>> beacons = new HashMap<>();
        beacons.put("a.slrt1", Arrays.asList(r1));
        beacons.put("b.slrt1", Arrays.asList(r2, r3));
        // The files never exist on disk: both methods use only the file name. load returns a
        // minimal BuildingMap whose mapId is that name and no radio map, and loadBasic returns the
        // catalog listed for that name.
        MapDataLoader loader = new MapDataLoader() {
            @Override
            public PositioningMapData load(File file) throws Exception {
                String json = "{\"mapInfo\":{\"name\":\"n\",\"dataDate\":\"d\",\"venueId\":\"v\",\"mapId\":\"" + file.getName() + "\",\"mapVersionId\":\"v1\"}}";
                return new PositioningMapData(BuildingMap.fromStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), true), null);
            }

            @Override
            public Pair<SdkSettings, BeaconCatalog> loadBasic(File file) {
                BeaconCatalog catalog = new BeaconCatalog();
                for (RadioId radio : beacons.get(file.getName())) {
                    catalog.put(BeaconEntry.create(radio));
                }
                return new Pair<>(null, catalog);
            }
        };
        Downloads files = new Downloads();
        files.files.put("a", new File("a.slrt1"));
        files.files.put("b", new File("b.slrt1"));
        MultiMapDataSelector selector = new MultiMapDataSelector(files, loader);
        List<MapDataSelector.Entry<String>> selections = record(selector.observeSelection());
        files.downloaded();
        // Ready from its start, but not for the first map until it reaches the main thread.
        assertTrue(selector.isReady());

        // Map a knows one of the scanned radios and map b knows two, so the selector switches to
        // b.
        selector.select(scan(r1, r2, r3));
        assertFalse(selector.isReady());
        // Only r1 is scanned, which a knows and b doesn't, so the selector switches to a.
        selector.select(scan(r1));
        // A tie and a scan of unknown radios keep the current map; so does the current map again.
        selector.select(scan(r1, r2));
        selector.select(scan(radio()));
        selector.select(scan(r1));
        // Only two selections were published, b and then a, so none of the last three scans caused
        // a switch.
        assertEquals(2, selections.size());
        assertEquals("b", selections.get(0).getKey());
        assertEquals("a", selections.get(1).getKey());
        assertEquals("a.slrt1", selections.get(1).getPositioningMapData().getBuildingMap().getMapInfo().getMapId());
        // Running the main thread's queue finishes the switch and the selector becomes ready
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(selector.isReady());
    }
}
