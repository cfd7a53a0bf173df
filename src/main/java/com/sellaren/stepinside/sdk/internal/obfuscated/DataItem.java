package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The root of the measurement item types.
 */
public interface DataItem {
}
