package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * A geo-messenger zone: its messages and its outline, a polygon of latitude/longitude corners on
 * one floor (floorId as the positioning engine writes floors, e.g. "-1"; null: every floor).
 */
public final class GeoMessengerZone2 {
    private final String id;
    private final String floorId;
    private final List<GeoMessengerMessage2> geoMessengerMessageList;
    private final List<? extends GeoPoint> polygon;

    public GeoMessengerZone2(String id, String floorId, List<GeoMessengerMessage2> geoMessengerMessageList,
                             List<? extends GeoPoint> polygon) {
        this.id = id;
        this.floorId = floorId;
        this.geoMessengerMessageList = geoMessengerMessageList;
        this.polygon = polygon;
    }

    public String getId() {
        return id;
    }

    public String getFloorId() {
        return floorId;
    }

    public List<GeoMessengerMessage2> getGeoMessengerMessageList() {
        return geoMessengerMessageList;
    }

    public List<? extends GeoPoint> getPolygon() {
        return polygon;
    }

    /**
     * Whether the location lies inside the outline, on the zone's floor. A location of unknown
     * floor is on no floor.
     */
    public boolean contains(Coordinate3D location) {
        if (floorId != null && (location.getFloorId() == null
                || !floorId.equals(String.valueOf(location.getFloorId().getValue())))) {
            return false;
        }
        // Ray casting: count the edges that a ray from the location towards growing longitude
        // crosses; an odd count is inside.
        boolean inside = false;
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            GeoPoint a = polygon.get(i);
            GeoPoint b = polygon.get(j);
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lon < a.getLongitude() + (lat - a.getLatitude()) * (b.getLongitude() - a.getLongitude())
                    / (b.getLatitude() - a.getLatitude())) {
                inside = !inside;
            }
        }
        return inside;
    }
}
