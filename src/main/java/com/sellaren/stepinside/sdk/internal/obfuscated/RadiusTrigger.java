package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Entry uses radius, exit uses radius plus hysteresis; with radius 5 and hysteresis 2, a point 6 m
 * away is neither inside nor outside.
 */
public class RadiusTrigger extends Trigger {

	private Coordinate3D center;

	private FloorLevel floor;

	private double radius;

	private double hysteresis;

	/**
	 *
	 * @param floor
	 *            the floor of the trigger
	 * @param center
	 *            the coordinates of the center of the circle in meter
	 * @param radius
	 *            radius of the circle in meter
	 */
	public RadiusTrigger(FloorLevel floor, Coordinate3D center, double radius) {
		this.floor = floor;
		this.center = center;
		this.radius = radius;
		// The default hysteresis is 2, in the same units as the radius.
		this.setHysteresis(2);
	}

	private boolean isWithin(final Coordinate3D position, final double radius) {
		// A different floor is never within, so isOutside returns true there.
		if (!position.getFloorId().equals(this.center.getFloorId())) {
			return false;
		} else {
			final double distance = GeoDistance.project(position, center, 0.0, 1.0).length();
			// The test is strict, so a point exactly on the radius is not inside.
			return distance < radius;
		}
	}

	public void setHysteresis(double hysteresis) {
		this.hysteresis = hysteresis;
	}

	@Override
	public boolean isInside(final Coordinate3D position) {
		return isWithin(position, this.radius);
	}

	@Override
	public boolean isOutside(final Coordinate3D position) {
		return !isWithin(position, this.radius + this.hysteresis);
	}

}
