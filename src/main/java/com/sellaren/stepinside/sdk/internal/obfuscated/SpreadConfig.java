package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Configuration for particle resampling.
 */
public interface SpreadConfig {

    /**
     * Passed to snapToMap for each resampled point.
     */
    boolean shouldSnapToMap();
}
