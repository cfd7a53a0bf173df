/*
 * Fixed set of five resampling modes, including UNDEFINED.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ResamplingMode {
    RAW,
    CLASSIC,
    RESPONSIVE,
    SMOOTH,
    UNDEFINED
}
