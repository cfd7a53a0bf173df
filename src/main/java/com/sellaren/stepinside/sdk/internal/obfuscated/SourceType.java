package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The kind of radio a measured id belongs to, as its Bssid tells.
 */
public enum SourceType {
    WIFI,
    BLE
}
