package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Takes the sensor measurements, the motion heading and the positioning events that the heading
 * needs.
 */
public interface HeadingDriver extends MeasurementListener, HeadingListener, PositionListener {
}
