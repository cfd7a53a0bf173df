package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * A geo-messenger zone: its messages and its area, a circle whose centre carries the zone's floor.
 */
public final class InternalGeoMessengerZone {
    private final String id;
    private final List<InternalGeoMessengerMessage> geoMessengerMessageList;
    private final CircleGeometry area;

    public InternalGeoMessengerZone(String id, List<InternalGeoMessengerMessage> geoMessengerMessageList, CircleGeometry area) {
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

    public List<InternalGeoMessengerMessage> getGeoMessengerMessageList() {
        return geoMessengerMessageList;
    }

    public CircleGeometry getArea() {
        return area;
    }
}
