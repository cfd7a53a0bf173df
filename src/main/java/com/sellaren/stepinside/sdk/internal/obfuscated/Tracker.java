package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The sensor and scan side of positioning: hands out motion measurements, BLE and Wi-Fi scans and
 * power-mode changes to its listeners, and reports what the device can scan with.
 */
public interface Tracker {
    void addListener(MeasurementListener listener);

    void addListener(DataListener listener);

    void addListener(EventListener listener);

    void addListener(TrackerListener listener);

    void removeListener(MeasurementListener listener);

    void removeListener(DataListener listener);

    void removeListener(EventListener listener);

    void removeListener(TrackerListener listener);

    void onConfigChanged(TrackerConfig config);

    void startWifiScanning();

    boolean isWifiEnabled();

    boolean isBleAvailable();

    boolean isBleEnabled();

    /**
     * Something happened that shows the device is in use; the inactivity clock restarts.
     */
    void onMotionEvent();

    ActivityState getState();

    SensorStatus getSensorInfo();
}
