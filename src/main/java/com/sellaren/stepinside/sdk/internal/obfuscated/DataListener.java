/*
 * Callback through which registered listeners receive BLE scan snapshots.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface DataListener {
    void onBleScan(ScanSnapshot scanSnapshot);
}
