package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Two values of a filter state, e.g. the mean and standard deviation of the particles' heading
 * offset.
 */
public final class StateVector {
    public final double first;
    public final double second;

    public StateVector(double first, double second) {
        this.first = first;
        this.second = second;
    }
}
