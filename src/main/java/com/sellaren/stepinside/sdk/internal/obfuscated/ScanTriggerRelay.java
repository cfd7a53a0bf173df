/*
 * Turns scan arrivals into tracker motion events and passes settings changes to the tracker. Both
 * scan callbacks share one gate, isScanAllowed. The gate reads the positioning source again on
 * each scan, so it follows the source's current state without keeping state here. The remaining
 * callbacks only delegate to ScanListenerDefaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports activity to the tracker on every BLE or Wi-Fi scan, but only while a positioning source
 * exists, has started and is stable.
 */
public final class ScanTriggerRelay implements ScanAwareListener {
    private final Tracker tracker;
    private final Callback<PositioningSource> positioningSourceGetter;

    public ScanTriggerRelay(Tracker tracker, Callback<? extends PositioningSource> positioningSourceGetter) {
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        Intrinsics.checkNotNullParameter(positioningSourceGetter, "positioningSourceGetter");
        this.tracker = tracker;
        this.positioningSourceGetter = (Callback<PositioningSource>)positioningSourceGetter;
    }

    /**
     * isStarted is checked before isRunning. A source that has started but is not running also
     * blocks the event.
     */
    private final boolean isScanAllowed() {
        PositioningSource positioningSource = this.positioningSourceGetter.get();
        // False when the getter yields null, so scans that arrive before a source exists never
        // count as activity.
        return positioningSource != null && positioningSource.isStarted() && positioningSource.isRunning();
    }

    @Override
    public void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        ScanAwareListener.ScanListenerDefaults.onNavFilterHeading(this, navFilterHeadingEstimate);
    }

    /**
     * The scan's contents are never read; only its arrival counts.
     */
    @Override
    public void onBleScan(ScanSnapshot bleScan) {
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        if (isScanAllowed()) {
            // Each qualifying scan moves the tracker's last-activity time forward.
            this.tracker.onMotionEvent();
        }
    }

    /**
     * Same gate and same tracker call as onBleScan, so each BLE or Wi-Fi scan counts once.
     */
    @Override
    public void onWifiScan(ScanReport wifiScan) {
        Intrinsics.checkNotNullParameter(wifiScan, "wifiScan");
        if (isScanAllowed()) {
            this.tracker.onMotionEvent();
        }
    }

    /**
     * Null arguments throw here, before the default runs.
     */
    @Override
    public void onLocationUpdate(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingDegrees, MotionType motionType, InternalLocationSource locationSource) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        ScanAwareListener.ScanListenerDefaults.onLocationUpdate(this, location, positionAccuracy, status, navFilterStatus, locationAvailability, headingDegrees, motionType, locationSource);
    }

    @Override
    public void onMotionChanged(MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        ScanAwareListener.ScanListenerDefaults.onMotionChanged(this, motionType);
    }

    /**
     * Settings bypass the scan gate and always reach the tracker, even when no positioning source
     * exists.
     */
    @Override
    public void onSettingsChanged(SdkSettings sdkSettings) {
        Intrinsics.checkNotNullParameter(sdkSettings, "settings");
        this.tracker.onConfigChanged(sdkSettings);
    }

    @Override
    public void onWifiStale() {
        ScanAwareListener.ScanListenerDefaults.onWifiStale(this);
    }

    @Override
    public void onHeadingChanged(double headingOffset) {
        ScanAwareListener.ScanListenerDefaults.onHeadingChanged(this, headingOffset);
    }

    @Override
    public void onReady() {
        ScanAwareListener.ScanListenerDefaults.onReady(this);
    }
}
