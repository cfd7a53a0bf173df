/*
 * Holds an immutable location made of latitude, longitude and floor. It is built directly or from
 * any GeoPoint plus a floor, and it compares by value, so it can serve as a map key.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Objects;

/**
 * An internal location: latitude and longitude in degrees and the floor (null when unknown).
 */
public final class Coordinate3D implements GeoPoint {
    private final double latitude;
    private final double longitude;
    private final FloorLevel floorId;

    public Coordinate3D(double latitude, double longitude, FloorLevel floorId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floorId = floorId;
    }

    /**
     * Takes only latitude and longitude from the point, and the floor comes from the argument.
     */
    public Coordinate3D(GeoPoint point, FloorLevel floorId) {
        this(point.getLatitude(), point.getLongitude(), floorId);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public FloorLevel getFloorId() {
        return floorId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Coordinate3D)) {
            return false;
        }
        Coordinate3D other = (Coordinate3D) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the boxed
        // values hashed below; two null floors count as equal.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0 && Objects.equals(floorId, other.floorId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, floorId);
    }

    @Override
    public String toString() {
        return "Coordinate3D{" + latitude + ", " + longitude + ", floor " + floorId + "}";
    }
}
