package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How CombinedPositioner joins its parts: whether the step source runs beside the standard filter.
 */
public final class CombinerSettings {
    private final boolean stepSourceEnabled;

    public CombinerSettings(boolean stepSourceEnabled) {
        this.stepSourceEnabled = stepSourceEnabled;
    }

    public boolean isStepSourceEnabled() {
        return stepSourceEnabled;
    }
}
