/*
 * A Point3D that also accepts a rotation given in whole degrees.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface SensorVector extends Point3D {
    void setRotation(int degrees);
}
