package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A step filter: a positioner that moves its estimate by motion segments (see BaseStepSource)
 * rather than by raw step samples.
 */
public interface StepFilterProcessor extends Positioner {
    SdkContext getSettings();

    /**
     * Moves the estimate by the segment; its step, if any, goes in the given heading (radians
     * clockwise from north) with the given standard deviation.
     */
    void process(MotionSegment segment, double heading, double stdDev);
}
