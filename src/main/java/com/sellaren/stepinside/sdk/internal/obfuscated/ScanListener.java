package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * Used as a proxy for scan results when passing them between internal components.
 */
public interface ScanListener {

    /**
     * Passes a list of beacons currently in the scan burst.
     */
    void onScanResult(List<RawBeacon> beacons);
}
