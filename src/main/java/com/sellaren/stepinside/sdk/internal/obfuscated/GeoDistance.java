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
}
