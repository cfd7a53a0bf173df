/*
 * Data listener type for BLE scan receivers such as BleScanForwarder.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BleScanListener extends DataListener {
}
