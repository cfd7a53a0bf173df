package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Restricts a MeasurementItem to Wi-Fi readings without adding methods.
 */
public interface WifiMeasurementItem extends MeasurementItem {

    // nothing new added to MeasurementItem
}
