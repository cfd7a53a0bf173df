/*
 * Sector trigger that, after the base setup, clamps edge B against edge A, turns it back into a
 * coordinate on b's floor and reruns init.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ClampedSectorTrigger extends SectorTrigger {

	public ClampedSectorTrigger(FloorLevel floor, Coordinate3D origin, Coordinate3D a, Coordinate3D b)
			throws IllegalArgumentException {
		super(floor, origin, a, b);
		this.edgeB.clampTo(this.edgeA);

		final Coordinate3D newB = new Coordinate3D(GeoDistance.project(edgeB, origin, 0.0, 1.0), b.getFloorId());
		init(floor, origin, a, newB);
	}

}
