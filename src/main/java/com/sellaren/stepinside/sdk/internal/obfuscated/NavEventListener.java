package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The same contract as HeadingEstimateListener, under the name the positioning event listeners use.
 */
public interface NavEventListener extends HeadingEstimateListener {
}
