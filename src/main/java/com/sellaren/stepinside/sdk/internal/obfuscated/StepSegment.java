package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A step with the barometric altitude change since the previous segment.
 */
public class StepSegment extends MotionSegment {
    public StepSegment(StepEvent step, double altDiffInM, double timeDiffInSec) {
        super(step, altDiffInM, timeDiffInSec);
    }
}
