/*
 * A PoseVector whose timestamp and three coordinates are handed unchanged to Point3DBase, which
 * holds all of its state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class PoseVectorImpl extends Point3DBase implements com.sellaren.stepinside.sdk.internal.obfuscated.PoseVector {
    public PoseVectorImpl(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
