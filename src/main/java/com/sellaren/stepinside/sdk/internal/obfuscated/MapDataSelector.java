package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Chooses which map the engine positions on, among the maps of the configured keys, and emits
 * each chosen map's data.
 *
 * @param <K> the key type of the maps
 */
public interface MapDataSelector<K> {
    /**
     * Each selected map with its key; a new value whenever the selection or its data changes.
     */
    EventObservable<Entry<K>> observeSelection();

    /**
     * The keys whose map data could not be loaded.
     */
    EventObservable<K> getFailures();

    /**
     * True once a map has been selected.
     */
    boolean isReady();

    /**
     * Lets a BLE scan decide which of the maps the device is in.
     */
    void select(ScanMeasurement scan);

    /**
     * A map key with the positioning data of its map.
     */
    final class Entry<K> {
        private final K key;
        private final PositioningMapData positioningMapData;

        public Entry(K key, PositioningMapData positioningMapData) {
            this.key = key;
            this.positioningMapData = positioningMapData;
        }

        public K getKey() {
            return key;
        }

        public PositioningMapData getPositioningMapData() {
            return positioningMapData;
        }
    }
}
