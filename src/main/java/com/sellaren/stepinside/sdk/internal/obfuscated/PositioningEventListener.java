/*
 * Joins NavEventListener and PositionListener into a single listener type. It also gives static
 * default bodies that implementers call from their own overrides. Each default receives the
 * listener itself as its first argument.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public interface PositioningEventListener extends NavEventListener, PositionListener {

    /**
     * These defaults forward to the PositionListener defaults of the same names.
     */
    final class PositioningEventDefaults {
        public static void onReady(PositioningEventListener positioningEventListener) {
            PositionListener.PositionListenerDefaults.onReady(positioningEventListener);
        }

        public static void onHeadingChanged(PositioningEventListener positioningEventListener, double heading) {
            PositionListener.PositionListenerDefaults.onHeadingChanged(positioningEventListener, heading);
        }

        /**
         * Null is rejected here before delegating, so a null estimate fails with this parameter
         * name.
         */
        public static void onNavFilterHeading(PositioningEventListener positioningEventListener, NavFilterHeadingEstimate navFilterHeadingEstimate) {
            Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
            PositionListener.PositionListenerDefaults.onNavFilterHeading(positioningEventListener, navFilterHeadingEstimate);
        }

        /**
         * Same pattern: the null check first, then the PositionListener default with this
         * listener.
         */
        public static void onMotionChanged(PositioningEventListener positioningEventListener, MotionType motionType) {
            Intrinsics.checkNotNullParameter(motionType, "motionType");
            PositionListener.PositionListenerDefaults.onMotionChanged(positioningEventListener, motionType);
        }

        /**
         * The check reports the name "settings", not the local parameter name.
         */
        public static void onSettingsChanged(PositioningEventListener positioningEventListener, SdkSettings sdkSettings) {
            Intrinsics.checkNotNullParameter(sdkSettings, "settings");
            PositionListener.PositionListenerDefaults.onSettingsChanged(positioningEventListener, sdkSettings);
        }
    }
}
