package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Iterator;
import java.util.List;

public final class AverageKt {
    /**
     * Returns the average of all numbers in the list expressed as Double.
     * @param values the list to average
     */
    public static final double mean(List<? extends Number> values) {
        Preconditions.checkParameterIsNotNull(values, "values");
        // An empty list returns the undefined value instead of dividing zero by zero.
        if (values.isEmpty()) {
            return DoubleConstants.INSTANCE.undefined();
        }
        else {
            double average = 0.0;

            Number element;
            // The sum is accumulated in the loop's update clause. For example, [1, 2, 4] sums to
            // 7, giving a mean of 7 / 3 ≈ 2.333.
            for (Iterator<? extends Number> iterator = values.iterator(); iterator.hasNext(); average += element.doubleValue()) {
                element = iterator.next();
            }

            average /= values.size();
            return average;
        }
    }
}
