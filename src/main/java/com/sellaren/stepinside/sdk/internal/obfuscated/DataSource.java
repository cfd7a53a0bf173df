package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Marker for objects that supply map-related data.
 */
public interface DataSource {
}
