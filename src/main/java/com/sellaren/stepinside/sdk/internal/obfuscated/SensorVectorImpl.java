/*
 * A SensorVector whose state and setRotation both come from Point3DBase; it only forwards the
 * constructor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class SensorVectorImpl extends Point3DBase implements SensorVector {
    public SensorVectorImpl(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
