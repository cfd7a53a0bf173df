package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Structural Geometry Circle Class
 */
public class CircleGeometry extends Geometry {
	private Coordinate3D center;

	private double radius;

	/**
	 * Leaves center null and radius 0; equals and hashCode handle a null center.
	 */
	public CircleGeometry() {
	}

	/**
	 * Constructor with circle parameters
	 *
	 * @param id
	 *            the identifier of the circle geometry
	 * @param center
	 *            the center position as Coordinate3D object
	 * @param radius
	 *            the radius in meters
	 */
	public CircleGeometry(String id, Coordinate3D center, double radius) {
		super(id, GeometryType.CIRCLE);
		this.center = center;
		this.radius = radius;
	}

	/**
	 * Returns the center of the circle geometry
	 *
	 * @return the center as Coordinate3D object
	 */
	public Coordinate3D getCenter() {
		return this.center;
	}

	/**
	 * Returns the radius of the circle geometry
	 *
	 * @return the radius in meters
	 */
	public double getRadius() {
		return this.radius;
	}

	/**
	 * Compares two objects for equality
	 *
	 * @param obj
	 *            object which is compared to this object
	 * @return true if the objects are equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// This check makes instances of different subclasses unequal even when their fields match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CircleGeometry other = (CircleGeometry) obj;
		if (center == null) {
			if (other.center != null) {
				return false;
			}
		} else if (!center.equals(other.center)) {
			return false;
		}
		// Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, consistent with
		// hashCode.
		if (Double.doubleToLongBits(radius) != Double.doubleToLongBits(other.radius)) {
			return false;
		}
		return true;
	}

	/**
	 * Overrides the hashCode method
	 *
	 * @return the hash code as integer
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((center == null) ? 0 : center.hashCode());
		long temp;
		temp = Double.doubleToLongBits(radius);
		// Folds the 64-bit pattern into an int by XOR of its halves, as Double.hashCode does.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * Overrides the toString method
	 *
	 * @return a human readable representation of this circle geometry
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GeometryCircle [center=").append(center).append(", radius=").append(radius)
				.append(", geometryId=").append(geometryId).append(", geometryType=").append(geometryType).append("]");
		return builder.toString();
	}
}
