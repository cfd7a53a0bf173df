package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of radio an id names, as a beacon catalog mapper tells them apart.
 */
public enum RadioType {
    WIFI,
    BLE_IBEACON,
    BLE_SLGENERIC,
    BLE_OTHER
}
