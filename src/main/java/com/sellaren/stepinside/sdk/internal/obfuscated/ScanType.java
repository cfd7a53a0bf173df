/*
 * The kinds of scan a source can report; AndroidWifiScan always reports WIFI.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ScanType {
    WIFI,
    BLE,
    IBEACON_IOS,
    UNDEFINED;
}
