package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Marker for objects that provide data to the engine.
 */
public interface DataProvider {
}
