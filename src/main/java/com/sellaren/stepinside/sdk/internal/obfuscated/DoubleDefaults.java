package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The value a number field holds until it is set: NaN.
 */
public final class DoubleDefaults {
    public static final DoubleDefaults INSTANCE = new DoubleDefaults();

    private DoubleDefaults() {
    }

    public double getDefault() {
        return Double.NaN;
    }
}
