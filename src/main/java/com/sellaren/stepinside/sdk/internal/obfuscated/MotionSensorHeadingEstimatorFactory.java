package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Creates the motion-sensor heading estimator for the given settings.
 */
public final class MotionSensorHeadingEstimatorFactory {
    private MotionSensorHeadingEstimatorFactory() {
    }

    public static MotionSensorHeadingEstimator create(MotionSensorSettings settings) {
        return new MotionSensorHeadingEstimatorImpl(settings);
    }
}
