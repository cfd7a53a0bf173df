package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A step without a new barometer reading: the given altitude change and no measured duration.
 */
public final class FlatStepSegment extends StepSegment {
    public FlatStepSegment(StepEvent step, double altDiffInM) {
        super(step, altDiffInM, 0.0);
    }
}
