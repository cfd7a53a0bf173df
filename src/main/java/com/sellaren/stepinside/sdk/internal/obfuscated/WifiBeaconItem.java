package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A Wi-Fi measurement type beside WifiSampleItem, adding no members.
 */
public interface WifiBeaconItem extends WifiMeasurementItem {

    // nothing new added to WifiMeasurementItem
}
