/*
 * Fans heading-related callbacks out to a motion-sensor heading estimator and a heading switcher,
 * and keeps no state of its own beyond those two references. Sensor callbacks and reset go only to
 * the estimator. Computed headings and location availability go only to the switcher. Step events
 * are dropped. Pressure, motion, settings, heading-changed and ready callbacks go to the
 * HeadingSink defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes heading input to two targets. Gyro, magnetometer and accelerometer samples go to the
 * estimator. The motion heading, nav-filter heading and location availability go to the switcher.
 */
public final class HeadingDispatcher implements HeadingSink {
    private final HeadingSwitcher headingSwitcher;
    private final MotionSensorHeadingEstimator motionSensorHeadingEstimator;

    public HeadingDispatcher(HeadingSwitcher headingSwitcher, MotionSensorHeadingEstimator motionSensorHeadingEstimator) {
        Intrinsics.checkNotNullParameter(headingSwitcher, "headingSwitcher");
        Intrinsics.checkNotNullParameter(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        this.headingSwitcher = headingSwitcher;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
    }

    /**
     * Only the estimator is reset; the switcher keeps the motion heading and availability it last
     * received.
     */
    @Override
    public void reset() {
        this.motionSensorHeadingEstimator.reset();
    }

    /**
     * The incoming value becomes the switcher's motion heading and is not fed back to the
     * estimator.
     */
    @Override
    public void onHeading(double heading) {
        this.headingSwitcher.setMotionHeading(heading);
    }

    /**
     * Step events are dropped, so neither target sees them.
     */
    @Override
    public void onStep(long timestamp, double heading, double stdDev) {
    }

    @Override
    public void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        this.headingSwitcher.onNavFilterHeading(navFilterHeadingEstimate);
    }

    @Override
    public void onGyro(PoseVector gyro) {
        Intrinsics.checkNotNullParameter(gyro, "gyro");
        this.motionSensorHeadingEstimator.onGyro(gyro);
    }

    @Override
    public void onMag(GeoVector mag) {
        Intrinsics.checkNotNullParameter(mag, "mag");
        this.motionSensorHeadingEstimator.onMag(mag);
    }

    @Override
    public void onAcc(SensorVector acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        this.motionSensorHeadingEstimator.onAcc(acc);
    }

    /**
     * Pressure reaches neither target; it goes to the interface default.
     */
    @Override
    public void onPressure(TimedValue pressure) {
        Intrinsics.checkNotNullParameter(pressure, "pressure");
        HeadingSink.HeadingSinkDefaults.onPressure(this, pressure);
    }

    /**
     * Of all the location fields, only the availability reaches the switcher. The other object
     * arguments are still null-checked, so callers must pass non-null values even though they are
     * not used.
     */
    @Override
    public void onLocationUpdate(Coordinate3D location, double accuracyMeters, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingDegrees, MotionType motionType, InternalLocationSource locationSource) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        this.headingSwitcher.onLocationAvailability(locationAvailability);
    }

    @Override
    public void onMotionChanged(MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        HeadingSink.HeadingSinkDefaults.onMotionChanged(this, motionType);
    }

    @Override
    public void onSettingsChanged(SdkSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        HeadingSink.HeadingSinkDefaults.onSettingsChanged(this, settings);
    }

    /**
     * Unlike onHeading, this never reaches the switcher; only the HeadingSink default runs.
     */
    @Override
    public void onHeadingChanged(double heading) {
        HeadingSink.HeadingSinkDefaults.onHeadingChanged(this, heading);
    }

    @Override
    public void onReady() {
        HeadingSink.HeadingSinkDefaults.onReady(this);
    }
}
