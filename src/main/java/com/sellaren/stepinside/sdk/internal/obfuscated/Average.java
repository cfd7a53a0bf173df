package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public final class Average {
    private Average() {
    }

    /**
     * The arithmetic mean, or NaN for an empty list.
     */
    public static double mean(List<Double> values) {
        double sum = 0.0;
        for (double value : values) {
            sum += value;
        }
        return sum / values.size();
    }
}
