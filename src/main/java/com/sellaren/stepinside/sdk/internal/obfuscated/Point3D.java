/*
 * A Located item that exposes its coordinates as a Vec3 and accepts new ones as an array.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Point3D extends Located {
    Vec3 getVector();

    void setCoordinates(double[] coords);
}
