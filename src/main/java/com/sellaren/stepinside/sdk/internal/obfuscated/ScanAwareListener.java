/*
 * Combines the position, data and event listener roles for components that react to scans.
 * ScanListenerDefaults supplies static default bodies. Each default takes the listener as its
 * first argument and delegates to the matching PositionListener or EventListener default.
 * Implementers that call them therefore keep the parent behavior unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface ScanAwareListener extends PositionListener, DataListener, EventListener {

    final class ScanListenerDefaults {
        /**
         * This is the only default taken from EventListener; the others come from
         * PositionListener.
         */
        public static void onWifiStale(ScanAwareListener scanListener) {
            EventListener.DefaultImpls.onWifiStale(scanListener);
        }

        /**
         * headingOffset is passed on unchanged as the heading argument.
         */
        public static void onHeadingChanged(ScanAwareListener scanListener, double headingOffset) {
            PositionListener.PositionListenerDefaults.onHeadingChanged(scanListener, headingOffset);
        }

        public static void onNavFilterHeading(ScanAwareListener scanListener, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            PositionListener.PositionListenerDefaults.onNavFilterHeading(scanListener, navFilterHeadingEstimate);
        }

        /**
         * Every object argument is null-checked before delegating. Each check reports the
         * interface parameter name, such as "location" or "status", not the local variable name.
         */
        public static void onLocationUpdate(ScanAwareListener scanListener, Coordinate3D coordinate3D, double positionAccuracy, LocationStatus locationStatus, NavFilterStatus navFilterStatus, InternalAvailability availability, double headingDegrees, MotionType motionType, InternalLocationSource locationSource) {
            Intrinsics.checkNotNullParameter(coordinate3D, "location");
            Intrinsics.checkNotNullParameter(locationStatus, "status");
            Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
            Intrinsics.checkNotNullParameter(availability, "locationAvailability");
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            Intrinsics.checkNotNullParameter(locationSource, "locationSource");
            PositionListener.PositionListenerDefaults.onLocationUpdate(scanListener, coordinate3D, positionAccuracy, locationStatus, navFilterStatus, availability, headingDegrees, motionType, locationSource);
        }

        public static void onMotionChanged(ScanAwareListener scanListener, MotionType motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositionListener.PositionListenerDefaults.onMotionChanged(scanListener, motionType);
        }

        public static void onReady(ScanAwareListener scanListener) {
            PositionListener.PositionListenerDefaults.onReady(scanListener);
        }
    }
}
