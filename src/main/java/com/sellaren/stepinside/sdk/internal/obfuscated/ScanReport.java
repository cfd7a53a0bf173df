/*
 * A ScanSource subtype implemented by AndroidWifiScan; it declares no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ScanReport extends ScanSource {
}
