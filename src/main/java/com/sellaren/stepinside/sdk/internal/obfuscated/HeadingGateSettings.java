package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How far apart two reported headings must be, in time or in angle (SdkSettings implements it
 * through MotionSensorSettings).
 */
public interface HeadingGateSettings {
    /** In seconds. */
    double getMinTimeDiffForHeadingReport();

    /** In radians. */
    double getMinHeadingDiffForHeadingReport();
}
