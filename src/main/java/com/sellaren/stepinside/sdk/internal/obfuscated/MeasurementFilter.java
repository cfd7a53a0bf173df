/*
 * Turns a list of radio measurements into a filtered list.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public interface MeasurementFilter {
    List<MeasurementItem> filter(List<? extends MeasurementItem> measurements);
}
