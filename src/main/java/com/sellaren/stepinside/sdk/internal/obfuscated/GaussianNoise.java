package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Random;

/**
 * Normally distributed random numbers for the particle filter.
 */
public final class GaussianNoise {
    private static final Random RANDOM = new Random();

    private GaussianNoise() {
    }

    public static double sample(double mean, double sigma) {
        return mean + sigma * RANDOM.nextGaussian();
    }
}
