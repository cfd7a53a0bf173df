/*
 * A MeasurementItem under another name, implemented by AndroidWifiMeasurement; it adds no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MeasurementReadable extends MeasurementItem {

    // nothing new
}
