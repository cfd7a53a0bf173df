/*
 * Maps a value to a non-negative score used as a likelihood.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PressureDensity {
    double density(double d);
}
