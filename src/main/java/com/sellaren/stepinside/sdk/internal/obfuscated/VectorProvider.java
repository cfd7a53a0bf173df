package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Represents an object exposing a sensor vector.
 */
public interface VectorProvider extends Point3D {
    /**
     * A SensorVector exposed alongside the Point3D vector.
     */
    SensorVector getSensorVector();
}
