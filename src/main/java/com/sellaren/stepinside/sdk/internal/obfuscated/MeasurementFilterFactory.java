/*
 * Single entry point for measurement filters. It always builds an OutlierFilter with the given
 * thresholds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Creates {@link MeasurementFilter} implementations
 */
public class MeasurementFilterFactory {
    public static MeasurementFilter createFilter(FilterThresholds thresholds) {
        return new OutlierFilter(thresholds);
    }
}
