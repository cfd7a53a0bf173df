package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface PositioningEventListener extends NavEventListener, PositionListener {

    /**
     * These defaults forward to PositionListener defaults under different names. For example,
     * reset becomes onInitialized and onDeclination becomes onHeadingChanged.
     */
    final class PositioningEventDefaults {
        public static void reset(PositioningEventListener positioningEventListener) {
            PositionListener.PositionListenerDefaults.onInitialized(positioningEventListener);
        }

        public static void onDeclination(PositioningEventListener positioningEventListener, double headingOffset) {
            PositionListener.PositionListenerDefaults.onHeadingChanged(positioningEventListener, headingOffset);
        }

        public static void onNavFilterHeading(PositioningEventListener positioningEventListener, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            PositionListener.PositionListenerDefaults.onNavFilterHeading(positioningEventListener, navFilterHeadingEstimate);
        }

        public static void onMotionType(PositioningEventListener positioningEventListener, MotionType filterConfig) {
            // The null check reports the parameter as "motionType", matching the interface method
            // rather than this parameter's name.
            Intrinsics.checkNotNullParameter(filterConfig, "motionType");
            PositionListener.PositionListenerDefaults.onMotionChanged(positioningEventListener, filterConfig);
        }

        public static void onSettings(PositioningEventListener positioningEventListener, SdkSettings sdkSettings) {
            Intrinsics.checkNotNullParameter(sdkSettings, "settings");
            PositionListener.PositionListenerDefaults.onSettingsApplied(positioningEventListener, sdkSettings);
        }
    }
}
