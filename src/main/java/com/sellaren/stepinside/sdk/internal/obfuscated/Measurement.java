package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Statistics of a window of sensor values.
 */
public interface Measurement {
    double getMaximum();

    double getMinimum();
}
