/*
 * Scores an altitude change against the type of a path segment.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LikelihoodFunction {
    double likelihood(PathSegment pathSegment, double altitudeChange);
}
