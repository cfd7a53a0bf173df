package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The analytics driver of one map. It starts usage reporting for the map, hands each location of
 * the navigation filter to the location service (with the last Wi-Fi scan and the tracker's
 * activity state) and each BLE scan to the beacon observation reporter, and ends both on stop.
 */
public final class MapAnalyticsDriver implements AnalyticsDriver {
    private final Tracker tracker;
    private final LocationService locationService;
    private final BeaconObservationReporter beaconReporter;
    private AndroidWifiScan lastWifiScan;
    private boolean stopped;

    public MapAnalyticsDriver(Tracker tracker, PositioningSource positioningSource,
                              Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService> locationReporterFactory,
                              Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter> usageReporterFactory) {
        this.tracker = tracker;
        PositionInfo mapInfo = positioningSource.getPositionInfo();
        SettingsBase settings = positioningSource.getSettings();
        this.locationService = locationReporterFactory.invoke(mapInfo, settings);
        this.beaconReporter = usageReporterFactory.invoke(mapInfo, settings, positioningSource);
        this.locationService.startUsageReporting();
    }

    @Override
    public void onLocationUpdate(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus,
                                 InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType,
                                 InternalLocationSource locationSource) {
        ActivityState activityState = tracker.getState();
        locationService.onStepLocation(location, location.getLatitude(), location.getLongitude(), status, navFilterStatus, activityState);
        locationService.onLocationUpdate(lastWifiScan, location, location.getLatitude(), location.getLongitude(), status, activityState);
    }

    @Override
    public void onWifiScan(ScanReport scan) {
        if (scan instanceof AndroidWifiScan) {
            lastWifiScan = (AndroidWifiScan) scan;
        }
    }

    @Override
    public void onBleScan(ScanSnapshot scanSnapshot) {
        beaconReporter.onBleScan(scanSnapshot);
    }

    /**
     * Sends what is pending, then ends usage, location and beacon reporting, once: the engine may
     * stop the same driver again.
     */
    @Override
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        locationService.flushLocations();
        locationService.stopReporting();
        beaconReporter.stop();
    }

    @Override
    public void onWifiStale() {
    }

    @Override
    public void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
    }

    @Override
    public void onMotionChanged(MotionType motionType) {
    }

    @Override
    public void onHeadingChanged(double heading) {
    }

    @Override
    public void onSettingsChanged(SdkSettings settings) {
    }

    @Override
    public void onReady() {
    }
}
