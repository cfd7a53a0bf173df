/*
 * Converts internal positioning callbacks into public PositioningApi.Listener calls for heading,
 * availability and location. Two getters are read on each event and never cached. One supplies the
 * PositioningSource that scales accuracy. The other supplies the LocationSource placed on each
 * public Location. Heading estimates are always forwarded. Location updates are forwarded only
 * while a location source exists, with availability sent first and then the location. The other
 * callbacks go to the PositioningEventListener defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.ModelConverters;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class PositioningEventRelay implements PositioningEventListener {
    private final PositioningApi.Listener listener;
    /**
     * Supplies the step length, heading offset and accelerometer scale used by computeAccuracy; it
     * may yield null.
     */
    private final Callback<PositioningSource> singleMapManagerGetter;
    /**
     * Supplies the public source put on each Location; a null result suppresses location delivery.
     */
    private final Callback<LocationSource> currentLocationSourceGetter;

    public PositioningEventRelay(Callback<? extends PositioningSource> singleMapManagerGetter, Callback<? extends LocationSource> currentLocationSourceGetter, PositioningApi.Listener listener) {
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        Intrinsics.checkNotNullParameter(currentLocationSourceGetter, "currentLocationSourceGetter");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.singleMapManagerGetter = (Callback<PositioningSource>)singleMapManagerGetter;
        this.currentLocationSourceGetter = (Callback<LocationSource>)currentLocationSourceGetter;
        this.listener = listener;
    }

    /**
     * Projects the raw accuracy through PositionMath.projectDistance using the source's step
     * length and heading offset, then multiplies the result by its accelerometer scale. The source
     * is fetched again on every call.
     */
    private final double computeAccuracy(double accuracy) {
        PositioningSource positioningSource = this.singleMapManagerGetter.get();
        return positioningSource != null ? PositionMath.projectDistance(accuracy, positioningSource.getStepLength(), positioningSource.getHeadingOffset()) * positioningSource.getAccelerometerScale() : 0.0;
    }

    @Override
    public void onHeadingEstimate(HeadingEstimate headingEstimate) {
        Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
        // The heading is stamped with the time of this call.
        Heading heading = new Heading(headingEstimate.getHeading(), new Date());
        this.listener.onHeadingUpdated(heading);
    }

    @Override
    public void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        PositioningEventListener.PositioningEventDefaults.onNavFilterHeading(this, navFilterHeadingEstimate);
    }

    @Override
    public void onLocationUpdate(Coordinate3D location, double accuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingDegrees, MotionType motionType, InternalLocationSource locationSource) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        LocationSource source = this.currentLocationSourceGetter.get();
        // With no source, nothing is reported at all, including any availability change carried by
        // this update.
        if (source != null) {
            // Availability is sent before the location, so listeners already hold the new
            // availability when the location arrives.
            LocationAvailability publicAvailability = ModelConverters.toPublicAvailability(locationAvailability);
            this.listener.onLocationAvailabilityUpdated(publicAvailability);
            // Floor id is converted to its public form, and accuracy goes through computeAccuracy,
            // so it is 0.0 whenever no positioning source exists.
            Location publicLocation = new Location(location.getLatitude(), location.getLongitude(), ModelConverters.toPublicFloorId(location.getFloorId()), computeAccuracy(accuracy), source, new Date());
            this.listener.onLocationUpdated(publicLocation);
        }
    }

    @Override
    public void onMotionChanged(MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        PositioningEventListener.PositioningEventDefaults.onMotionChanged(this, motionType);
    }

    @Override
    public void onSettingsChanged(SdkSettings sdkSettings) {
        Intrinsics.checkNotNullParameter(sdkSettings, "settings");
        PositioningEventListener.PositioningEventDefaults.onSettingsChanged(this, sdkSettings);
    }

    @Override
    public void onHeadingChanged(double heading) {
        PositioningEventListener.PositioningEventDefaults.onHeadingChanged(this, heading);
    }

    @Override
    public void onReady() {
        PositioningEventListener.PositioningEventDefaults.onReady(this);
    }
}
