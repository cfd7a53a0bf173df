package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings handed to the motion-sensor heading estimator and the heading switcher
 * (SdkSettings implements it).
 */
public interface MotionSensorSettings {
}
