package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Point3D subtype with no members of its own.
 */
public interface PositionSource extends Point3D {

}
