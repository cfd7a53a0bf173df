package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Combines five listener types. Only start gets a default helper here.
 */
public interface MapDataListener extends HeadingListener, MeasurementListener, DataListener, EventListener, TrackerListener {

    final class MapDataListenerDefaults {
        public static void start(MapDataListener mapDataListener) {
            EventListener.DefaultImpls.onWifiStale(mapDataListener);
        }
    }
}
