package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * Represents a source with scan measurement data.
 */
public interface ScanSource extends Sampled {

    /**
     * AndroidWifiScan derives isWifi and isBle from this value.
     */
    ScanType getScanType();

    boolean isWifi();

    boolean isBle();

    boolean isEmpty();

    List<MeasurementItem> getItems();
}
