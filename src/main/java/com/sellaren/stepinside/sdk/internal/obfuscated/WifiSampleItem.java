package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Narrower Wi-Fi measurement type; WifiMeasurementSource builds on it.
 */
public interface WifiSampleItem extends WifiMeasurementItem {

    // nothing new added to WifiMeasurementItem
}
