package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings handed to the motion-sensor heading estimator and the heading switcher
 * (SdkSettings implements it).
 */
public interface MotionSensorSettings extends HeadingGateSettings {
    /** Integrate the gyroscope's turn rate. */
    boolean getUseGyro();

    /** Correct the integrated heading toward the compass heading. */
    boolean getUseSLHeading();

    /** Rise of the acceleration magnitude above gravity, in g, that counts as a step. */
    double getStepThreshold();

    double getMinStepIntervalInSec();

    /** Standard deviation of the heading reported with each step, in radians. */
    double getHeadingStdDev_android();

    int getHeadingSwitcherTransitionSteps_android();

    double getHeadingSwitcherThresholdToNavFilterInRad_android();

    double getHeadingSwitcherThresholdToMotionSensorInRad_android();
}
