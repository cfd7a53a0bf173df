package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A raw accelerometer reading, exposing its sensor vector.
 */
public interface RawAccelerometerMeasurement extends Point3D {
    /**
     * A SensorVector exposed alongside the Point3D vector.
     */
    SensorVector getSensorVector();
}
