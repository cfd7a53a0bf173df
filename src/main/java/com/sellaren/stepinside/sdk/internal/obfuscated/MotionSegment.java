package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A piece of movement handed to a step filter: an optional step, the altitude change in metres
 * and the time it took in seconds.
 */
public abstract class MotionSegment {
    private final StepEvent step;
    private final double altitudeChange;
    private final double duration;

    protected MotionSegment(StepEvent step, double altitudeChange, double duration) {
        this.step = step;
        this.altitudeChange = altitudeChange;
        this.duration = duration;
    }

    /** Null for a segment without a step. */
    public StepEvent getStep() {
        return step;
    }

    public double getAltitudeChange() {
        return altitudeChange;
    }

    public double getDuration() {
        return duration;
    }
}
