package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Distances between points on the earth.
 */
public final class GeoDistance {
    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private GeoDistance() {
    }

    /**
     * The great-circle (haversine) distance in metres; floors are not taken into account.
     */
    public static double distance(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /**
     * Projects point onto the plane touching the earth at origin (equirectangular, fine for a
     * building): x east and y north in metres, turned by rotation radians counter-clockwise and
     * divided by unit (metres per unit).
     */
    public static Vector2 project(GeoPoint point, GeoPoint origin, double rotation, double unit) {
        double east = Math.toRadians(point.getLongitude() - origin.getLongitude()) * EARTH_RADIUS
                * Math.cos(Math.toRadians(origin.getLatitude()));
        double north = Math.toRadians(point.getLatitude() - origin.getLatitude()) * EARTH_RADIUS;
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        return new Vector2((east * cos - north * sin) / unit, (east * sin + north * cos) / unit);
    }

    /**
     * The inverse of project: the point at the given plane vector from origin.
     */
    public static GeoPoint project(Vector2 vector, GeoPoint origin, double rotation, double unit) {
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        double east = (vector.getX() * cos + vector.getY() * sin) * unit;
        double north = (vector.getY() * cos - vector.getX() * sin) * unit;
        double latitude = origin.getLatitude() + Math.toDegrees(north / EARTH_RADIUS);
        double longitude = origin.getLongitude()
                + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(origin.getLatitude()))));
        return new SimpleGeoPoint(latitude, longitude);
    }
}
