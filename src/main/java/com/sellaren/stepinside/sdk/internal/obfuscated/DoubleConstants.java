package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The result of a computation that has no value, such as the mean of no numbers: NaN.
 */
public final class DoubleConstants {
    public static final DoubleConstants INSTANCE = new DoubleConstants();

    private DoubleConstants() {
    }

    public double undefined() {
        return Double.NaN;
    }
}
