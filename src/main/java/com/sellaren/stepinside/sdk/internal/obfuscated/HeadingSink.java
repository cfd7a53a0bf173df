/*
 * Adds to HeadingDriver a nested class of static forwarders, one for each listener event an
 * implementer leaves unhandled. Each forwarder passes the sink and its argument unchanged to the
 * default body in MeasurementListener or PositionListener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The HeadingDriver contract together with the default bodies its implementers hand the events
 * they ignore to.
 */
public interface HeadingSink extends HeadingDriver {

    /**
     * Implementers call these from their own overrides; none adds logic, so changing what an
     * ignored event does means changing the listener default it forwards to.
     */
    final class HeadingSinkDefaults {
        public static void onPressure(HeadingSink sink, TimedValue pressure) {
            MeasurementListener.DefaultImpls.onPressure(sink, pressure);
        }

        public static void onMotionChanged(HeadingSink sink, MotionType motionType) {
            PositionListener.PositionListenerDefaults.onMotionChanged(sink, motionType);
        }

        public static void onSettingsChanged(HeadingSink sink, SdkSettings settings) {
            PositionListener.PositionListenerDefaults.onSettingsChanged(sink, settings);
        }

        public static void onHeadingChanged(HeadingSink sink, double heading) {
            PositionListener.PositionListenerDefaults.onHeadingChanged(sink, heading);
        }

        public static void onReady(HeadingSink sink) {
            PositionListener.PositionListenerDefaults.onReady(sink);
        }
    }
}
