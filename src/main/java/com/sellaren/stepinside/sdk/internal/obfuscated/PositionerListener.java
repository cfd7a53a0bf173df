/*
 * It declares four callbacks with no default bodies, so every implementer must supply the heading,
 * nav filter heading, location and motion callbacks.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives what a positioner estimates.
 */
public interface PositionerListener {
    void onHeadingChanged(double heading);

    void onNavFilterHeading(NavFilterHeadingEstimate headingEstimate);

    void onLocationUpdate(Coordinate3D location, double locationAccuracy, LocationStatus status, NavFilterStatus navFilterStatus);

    void onMotionChanged(MotionType motionType);
}
