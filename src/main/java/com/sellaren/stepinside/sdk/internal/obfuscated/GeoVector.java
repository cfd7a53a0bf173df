/*
 * A Point3D under its own type name; it adds no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface GeoVector extends Point3D {
}
