/*
 * A DataItem subtype that the measurement interfaces extend; it declares nothing itself.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MeasurementBase extends DataItem {
}
