package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * This interface is responsible for providing low frequent events that the developer might want to
 * know about, e.g. when new wifi scan results are available or when the wifi scan is stale.
 */

public interface EventListener {
    /**
     * Called when the wifi scanner detects no new scans (staleness).
     */
    void onWifiStale();

    /**
     * Called when a new wifi scan results are available.
     * @param androidWifiScan Wifi scan results.
     */
    void onWifiScan(ScanReport androidWifiScan);

    /**
     * The default onWifiStale does nothing, so an implementer can ignore staleness. onWifiScan
     * has no default.
     */
    final class DefaultImpls {
        /**
         * Called when the wifi scanner detects no new scans (staleness).
         */
        public static void onWifiStale(EventListener $this) {
        }
    }
}
