/*
 * Supplies a reference heading that CompassHeadingTracker steers toward.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingSource {
    double getHeading();
}
