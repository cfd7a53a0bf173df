package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * A geo-messenger zone: its messages and its area, a circle whose centre carries the zone's floor.
 */
public final class GeoMessengerZone2 {
    private final String id;
    private final List<GeoMessengerMessage2> geoMessengerMessageList;
    private final CircleGeometry area;

    public GeoMessengerZone2(String id, List<GeoMessengerMessage2> geoMessengerMessageList, CircleGeometry area) {
        this.id = id;
        this.geoMessengerMessageList = geoMessengerMessageList;
        this.area = area;
    }

    public String getId() {
        return id;
    }

    /** The centre's floor as the positioning engine writes floors, e.g. "-1". */
    public String getFloorId() {
        FloorLevel floor = area.getCenter().getFloorId();
        return floor == null ? null : String.valueOf(floor.getValue());
    }

    public List<GeoMessengerMessage2> getGeoMessengerMessageList() {
        return geoMessengerMessageList;
    }

    public CircleGeometry getArea() {
        return area;
    }
}
