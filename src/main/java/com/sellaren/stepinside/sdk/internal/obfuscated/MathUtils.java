package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Numeric helpers.
 */
public final class MathUtils {
    /** Starts at the clock, so ids stay unique across restarts of the process. */
    private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

    private MathUtils() {
    }

    /** The remainder of value / modulus with the sign of the modulus, e.g. mod(-90, 360) = 270. */
    public static double mod(double value, double modulus) {
        double r = value % modulus;
        return r != 0 && (r < 0) != (modulus < 0) ? r + modulus : r;
    }

    /** The value rounded half up to the given number of decimals, e.g. round(-61.25, 1) is -61.2. */
    public static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /** The last index of the array, -1 for an empty one. */
    public static int lastIndex(short[] array) {
        return array.length - 1;
    }

    /** The normal density at x for the mean and the variance (not the standard deviation). */
    public static double gaussian(double x, double mean, double variance) {
        double d = x - mean;
        return Math.exp(-d * d / (2.0 * variance)) / Math.sqrt(2.0 * Math.PI * variance);
    }

    /** A new id, larger than every one handed out before in this process. */
    public static long nextId() {
        return LAST_ID.incrementAndGet();
    }
}
