package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

/**
 * Chooses among the downloaded maps of several keys by BLE scans. The beacon catalog of each map
 * is read when the file manager reports new files; a scan selects the map whose catalog knows the
 * most of the scanned radios, and only then is that map's full data loaded and published.
 */
public final class MultiMapDataSelector implements MapDataSelector<String> {

    private final MapFileManager mapFileManager;
    private final MapDataReader mapDataReader;
    private final Subject<Entry<String>> selections = Subject.create();
    private final Subject<String> failures = Subject.create();
    private final Map<String, BeaconCatalog> catalogs = new LinkedHashMap<String, BeaconCatalog>();
    private String selectedKey;
    private boolean ready;

    public MultiMapDataSelector(MapFileManager mapFileManager, MapDataLoader mapDataLoader) {
        Preconditions.checkParameterIsNotNull(mapFileManager, "mapFileManager");
        Preconditions.checkParameterIsNotNull(mapDataLoader, "mapDataLoader");
        this.mapFileManager = mapFileManager;
        this.mapDataReader = new MapDataReader(mapFileManager, mapDataLoader, failures);
        mapFileManager.getLoadedMapKeysUpdated().observeOn(Schedulers.mainThread()).subscribe(new ValueConsumer<Object>() {
            @Override
            public void accept(Object value) {
                readCatalogs();
            }
        });
    }

    /**
     * Reads the catalog of every downloaded key that has none yet. A key whose basic data fails
     * is tried again on the next report, until MapDataReader gives up on it.
     */
    private synchronized void readCatalogs() {
        for (String mapKey : mapFileManager.listKeys()) {
            if (!catalogs.containsKey(mapKey)) {
                Pair<SdkSettings, BeaconCatalog> basic = mapDataReader.readBasicMapData(mapKey);
                if (basic != null) {
                    catalogs.put(mapKey, basic.getSecond());
                }
            }
        }
    }

    @Override
    public EventObservable<Entry<String>> observeSelection() {
        return selections;
    }

    @Override
    public EventObservable<String> getFailures() {
        return failures;
    }

    /**
     * True from the start, as the selector chooses among the maps by scans, so the engine's start
     * reports Bluetooth off or missing. Only the first selected map, until it is handed on to the
     * main thread where the engine takes it, sees false, and the engine starts Wi-Fi scanning.
     */
    @Override
    public boolean isReady() {
        return selectedKey == null || ready;
    }

    /**
     * A map wins only with more known radios than every other map; on a tie, or when no map knows
     * any scanned radio, the current selection stays. Switching publishes the new map's data; if
     * it cannot be loaded, the selection stays as it was.
     */
    @Override
    public synchronized void select(ScanMeasurement scan) {
        Preconditions.checkParameterIsNotNull(scan, "scan");
        String bestKey = null;
        int bestCount = 0;
        boolean tie = false;
        for (Map.Entry<String, BeaconCatalog> candidate : catalogs.entrySet()) {
            int count = 0;
            for (MeasurementItem item : scan.getItems()) {
                if (candidate.getValue().contains(item.getRadioId())) {
                    count++;
                }
            }
            if (count > bestCount) {
                bestKey = candidate.getKey();
                bestCount = count;
                tie = false;
            } else if (count == bestCount && count > 0) {
                tie = true;
            }
        }
        if (bestKey == null || tie || bestKey.equals(selectedKey)) {
            return;
        }
        PositioningMapData mapData = mapDataReader.readMapData(bestKey);
        if (mapData != null) {
            selectedKey = bestKey;
            selections.onNext(new Entry<String>(bestKey, mapData));
            Schedulers.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                }
            });
        }
    }
}
