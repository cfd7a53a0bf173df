package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Reports what the engine does on one map (locations, Wi-Fi and BLE scans) to the servers, until
 * it is stopped.
 */
public interface AnalyticsDriver extends ScanAwareListener {
    void stop();
}
