package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Combines five listener types. Only onWifiStale gets a default helper here.
 */
public interface SensorInputListener extends HeadingListener, MeasurementListener, DataListener, EventListener, TrackerListener {

    final class SensorInputListenerDefaults {
        public static void onWifiStale(SensorInputListener sensorInputListener) {
            EventListener.DefaultImpls.onWifiStale(sensorInputListener);
        }
    }
}
