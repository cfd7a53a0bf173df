/*
 * Contract for location reporting: location updates, step locations and flushes feed recorded
 * data, while startUsageReporting and stopReporting begin and end the reporting session.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LocationService {
    void flushLocations();

    void onLocationUpdate(AndroidWifiScan scan, Coordinate3D coordinate3D, double latitude, double longitude, LocationStatus status, ActivityState activityState);

    void onStepLocation(Coordinate3D coordinate3D, double latitude, double longitude, LocationStatus status, NavFilterStatus navFilterStatus, ActivityState activityState);

    void startUsageReporting();

    void stopReporting();
}
