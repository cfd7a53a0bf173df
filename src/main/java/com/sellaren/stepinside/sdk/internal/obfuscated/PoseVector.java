/*
 * A Point3D under its own type name; it adds no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PoseVector extends com.sellaren.stepinside.sdk.internal.obfuscated.Point3D {
}
