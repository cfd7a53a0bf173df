package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The shape of a Geometry.
 */
public enum GeometryType {
	CIRCLE
}
