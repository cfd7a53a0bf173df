package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The same contract as Located, under the name the scan and vector types use.
 */
public interface Sampled extends Located {
}
