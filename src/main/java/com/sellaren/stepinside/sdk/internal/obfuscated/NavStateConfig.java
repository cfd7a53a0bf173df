/*
 * Thresholds for AbstractNavStateMachine: tick counts, sensor window bounds and counter limits.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface NavStateConfig {
    boolean isReinitEnabled();

    int getMinStableUpdates();

    int getTimeoutUpdates();

    double getWindowMin();

    double getWindowMax();

    int getMaxNoLocationCount();

    int getMaxFailedUpdates();
}
