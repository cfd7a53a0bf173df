/*
 * Holds the id and shape type shared by all geometries and gives them value equality: two
 * geometries match only when they have the same runtime class and equal id and type, and hashCode
 * uses the same two fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Objects;

/**
 * Base of the structural geometries: an identifier and a shape type.
 */
public abstract class Geometry {
	protected String geometryId;

	protected GeometryType geometryType;

	public Geometry() {
	}

	public Geometry(String geometryId, GeometryType geometryType) {
		this.geometryId = geometryId;
		this.geometryType = geometryType;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass is used instead of instanceof, so two different subclasses never compare equal
		// here, even with the same id and type.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		Geometry other = (Geometry) obj;
		return Objects.equals(geometryId, other.geometryId) && geometryType == other.geometryType;
	}

	@Override
	public int hashCode() {
		return Objects.hash(geometryId, geometryType);
	}
}
