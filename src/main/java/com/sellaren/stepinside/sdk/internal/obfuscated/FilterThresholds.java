package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Limits for OutlierFilter. getMaxDrop is compared as a signed difference.
 */
public interface FilterThresholds {
    double getMaxValue();
    double getMaxRise();
    double getMaxDrop();
}
