/*
 * Forwards each BLE scan it receives to the positioning map-data selector.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BleScanForwarder implements BleScanListener {
    private final MapDataSelector<String> positioningMapDataSelector;

    public BleScanForwarder(MapDataSelector<String> positioningMapDataSelector) {
        Intrinsics.checkNotNullParameter(positioningMapDataSelector, "positioningMapDataSelector");
        this.positioningMapDataSelector = positioningMapDataSelector;
    }

    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        // The cast requires every ScanSnapshot delivered here to also be a ScanMeasurement; any
        // other subtype throws ClassCastException.
        this.positioningMapDataSelector.select((ScanMeasurement) bleScan);
    }
}
