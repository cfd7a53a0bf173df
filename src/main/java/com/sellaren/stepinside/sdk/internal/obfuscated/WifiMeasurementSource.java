/*
 * A WifiSampleItem under another type name; it adds no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface WifiMeasurementSource extends WifiSampleItem {
}
