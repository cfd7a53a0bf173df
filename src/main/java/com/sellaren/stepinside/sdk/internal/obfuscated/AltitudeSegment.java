package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An altitude change between two barometer readings, without a step.
 */
public final class AltitudeSegment extends MotionSegment {
    public AltitudeSegment(double altDiffInM, double timeDiffInSec) {
        super(null, altDiffInM, timeDiffInSec);
    }
}
