package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The typed id of a radio that a map knows: a beacon or a Wi-Fi access point.
 */
public interface RadioId {
}
