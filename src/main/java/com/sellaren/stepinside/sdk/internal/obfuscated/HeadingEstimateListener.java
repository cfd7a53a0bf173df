package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives the heading chosen for publishing.
 */
public interface HeadingEstimateListener {
    void onHeadingEstimate(HeadingEstimate headingEstimate);
}
