/*
 * A GeoVector whose timestamp and three coordinates are all stored by Point3DBase.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class GeoVectorImpl extends Point3DBase implements GeoVector {
    public GeoVectorImpl(long timestamp, double x, double y, double z) {
        super(timestamp, x, y, z);
    }
}
