package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The radio bias line of a filter snapshot, as SLDebugLogger records it. The filter keeps no
 * bias line yet, so it has no values.
 */
public final class BiasLineData {
}
