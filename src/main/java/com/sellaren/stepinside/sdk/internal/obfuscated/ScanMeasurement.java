package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * A BLE scan as the map selection reads it: the measured beacons.
 */
public interface ScanMeasurement {
    List<MeasurementItem> getItems();
}
