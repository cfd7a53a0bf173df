/*
 * Immutable value object holding three doubles that are fixed at construction and exposed only
 * through getters, with no checks on their range or sign.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The Gauss likelihood curve's amplitude, sharpness and offset (see SignalMath.gaussianClamp).
 */
public final class GaussianParameters {
    private final double amplitude;
    private final double sharpness;
    private final double offset;

    /**
     * Arguments map by position to amplitude, sharpness and offset, so swapping two still compiles
     * because all three are doubles.
     */
    public GaussianParameters(double amplitude, double sharpness, double offset) {
        this.amplitude = amplitude;
        this.sharpness = sharpness;
        this.offset = offset;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public double getSharpness() {
        return sharpness;
    }

    public double getOffset() {
        return offset;
    }
}
