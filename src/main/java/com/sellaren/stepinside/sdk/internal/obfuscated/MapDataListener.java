package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Combines five listener types. Only onWifiStale gets a default helper here.
 */
public interface MapDataListener extends HeadingListener, MeasurementListener, DataListener, EventListener, TrackerListener {

    final class MapDataListenerDefaults {
        public static void onWifiStale(MapDataListener mapDataListener) {
            EventListener.DefaultImpls.onWifiStale(mapDataListener);
        }
    }
}
