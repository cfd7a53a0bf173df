package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.compat.PositioningApiCompat;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;

/**
 * Adds the current sub-map, reset, entering and leaving high performance mode, and last-source access to the compat API and lifecycle.
 */
public interface PositioningEngine extends PositioningApiCompat, EngineLifecycle {
    SubMapModel getSubMap();
    /**
     * Callers in this package check this for null.
     */
    LocationSource getLastLocationSource();
    void reset();
    void enterHighPerformanceMode();
    void exitHighPerformanceMode();
}
