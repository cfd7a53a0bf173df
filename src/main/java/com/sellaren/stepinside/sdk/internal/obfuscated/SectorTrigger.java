/*
 * Trigger for a 2D region spanned by two edge vectors from an origin on one floor. The constructor
 * checks that all points share a floor, and init projects both edge points relative to the origin
 * and sets an exit offset of 2. isInside tests the projected position against the edges. isOutside
 * tests against the offset edge pair from setOffset, so entry and exit use different boundaries.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SectorTrigger extends Trigger {

	private FloorLevel floor;

	private Coordinate3D origin;

	protected Vector2 edgeA;

	protected Vector2 edgeB;

	private Vector2 offsetEdgeA;

	private Vector2 offsetEdgeB;

	private double offset;

	public SectorTrigger(FloorLevel floor, Coordinate3D origin, Coordinate3D edgeA, Coordinate3D edgeB)
			throws IllegalArgumentException {
		// The origin and both edge points must share a floor id; init itself does not check this.
		if (!(origin.getFloorId().equals(edgeA.getFloorId()) && origin.getFloorId().equals(edgeB.getFloorId()))) {

			throw new IllegalArgumentException("Floor numbers are not matching!");
		}

		init(floor, origin, edgeA, edgeB);
	}

	/**
	 * Writes pos as α·u + β·v along the unit edges; the cross products give f = -β and g = -α. It
	 * accepts when α, β ≥ 0, α ≤ |a| and β ≤ |b|, so the region is the parallelogram spanned by a
	 * and b. Example: a=(2,0), b=(0,2), pos=(1,1) gives f=-1 and g=-1, posToA=(1,0) and
	 * posToB=(0,1), which is inside.
	 */
	public static boolean isInsideSector(final Vector2 a, final Vector2 b, final Vector2 pos) {
		final double aLength = a.length();
		final double bLength = b.length();
		final Vector2 u = new Vector2(a).scale(1 / aLength); // A, but normalized
		final Vector2 v = new Vector2(b).scale(1 / bLength); // B, but normalized
		final double f = (pos.getX() * u.getY() - pos.getY() * u.getX())
				/ (u.getX() * v.getY() - u.getY() * v.getX());
		final Vector2 posToA = new Vector2(pos).subtract(new Vector2(v).scale(-f));
		final double g = (pos.getX() * v.getY() - pos.getY() * v.getX())
				/ (v.getX() * u.getY() - v.getY() * u.getX());
		final Vector2 posToB = new Vector2(pos).subtract(new Vector2(u).scale(-g));
		return f <= 0 && g <= 0 && posToA.length() <= aLength && posToB.length() <= bLength;
	}

	/**
	 * Each offset edge is a copy moved along its own direction by twice the offset; isOutside then
	 * moves the position by the offset along both.
	 */
	public void setOffset(final double offset) {
		this.offset = offset;
		this.offsetEdgeA = new Vector2(edgeA);
		offsetEdgeA.moveAlong(2 * offset, offsetEdgeA);
		this.offsetEdgeB = new Vector2(edgeB);
		offsetEdgeB.moveAlong(2 * offset, offsetEdgeB);
	}

	protected void init(FloorLevel floor, Coordinate3D origin, Coordinate3D a, Coordinate3D b) {
		this.floor = floor;
		this.origin = origin;
		this.edgeA = GeoDistance.project(a, origin, 0.0, 1.0);
		this.edgeB = GeoDistance.project(b, origin, 0.0, 1.0);
		// init always resets the offset to 2, which overrides any earlier setOffset;
		// ClampedSectorTrigger calls init again, so the offset is also 2 after it is built.
		setOffset(2);
	}

	@Override
	public boolean isInside(final Coordinate3D position) {
		// A position on another floor is never inside.
		if (!position.getFloorId().equals(origin.getFloorId())) {

			return false;
		} else {
			final Vector2 posProjected = GeoDistance.project(position, origin, 0.0, 1.0);
			return isInsideSector(edgeA, edgeB, posProjected);
		}
	}

	@Override
	public boolean isOutside(final Coordinate3D position) {
		if (!position.getFloorId().equals(origin.getFloorId())) {
			// A position on another floor always counts as outside.
			return true;
		} else {
			final Vector2 posProjected = GeoDistance.project(position, origin, 0.0, 1.0);
			posProjected.moveAlong(offset, offsetEdgeA);
			posProjected.moveAlong(offset, offsetEdgeB);

			return !isInsideSector(offsetEdgeA, offsetEdgeB, posProjected);
		}
	}

}
