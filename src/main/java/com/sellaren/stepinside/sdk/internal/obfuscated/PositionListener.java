/*
 * Listener for positioning output that adds settings-change and ready callbacks. A nested class of
 * static default bodies null-checks arguments and hands the shared callbacks on to
 * LocationListenerDefaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PositionListener extends PositioningOutputListener {

	/**
	 * PositioningEngine calls this during construction when initializing, after the map version
	 * has been applied to the settings.
	 */
	void onSettingsChanged(SdkSettings settings);
	/**
	 * Called at the end of PositioningEngine construction, and only when the building map has
	 * exactly one sub map.
	 */
	void onReady();

	/**
	 * Static default bodies. onReady and onSettingsChanged do nothing beyond the null check.
	 * The others check their arguments and delegate to LocationListenerDefaults.
	 */
	final class PositionListenerDefaults {
		public static void onReady(PositionListener listener) {
		}

		public static void onSettingsChanged(PositionListener listener, SdkSettings settings) {
			Preconditions.checkNotNullParameter(settings, "settings");
		}

		public static void onNavFilterHeading(PositionListener listener, NavFilterHeadingEstimate navFilterHeadingEstimate) {
			Preconditions.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
			LocationListenerDefaults.onNavFilterHeading((listener), navFilterHeadingEstimate);
		}

		/**
		 * heading is a primitive double, so there is nothing to null-check.
		 */
		public static void onHeadingChanged(PositionListener listener, double heading) {
			LocationListenerDefaults.onHeadingChanged((listener), heading);
		}

		public static void onLocationUpdate(
				PositionListener listener,
				Coordinate3D location,
				double locationAccuracy,
				LocationStatus status,
				NavFilterStatus navFilterStatus,
				InternalAvailability locationAvailability,
				double headingEstimate,
				MotionType motionType,
				InternalLocationSource locationSource) {
			// The two double arguments need no check; all six object arguments are checked before
			// delegating.
			Preconditions.checkNotNullParameter(location, "location");
			Preconditions.checkNotNullParameter(status, "status");
			Preconditions.checkNotNullParameter(navFilterStatus, "navFilterStatus");
			Preconditions.checkNotNullParameter(locationAvailability, "locationAvailability");
			Preconditions.checkNotNullParameter(motionType, "motionType");
			Preconditions.checkNotNullParameter(locationSource, "locationSource");
			LocationListenerDefaults.onLocationUpdate(
					(listener),
					location,
					locationAccuracy,
					status,
					navFilterStatus,
					locationAvailability,
					headingEstimate,
					motionType,
					locationSource
			);
		}

		public static void onMotionChanged(PositionListener listener, MotionType motionType) {
			Preconditions.checkNotNullParameter(motionType, "motionType");
			LocationListenerDefaults.onMotionChanged((listener), motionType);
		}
	}
}
