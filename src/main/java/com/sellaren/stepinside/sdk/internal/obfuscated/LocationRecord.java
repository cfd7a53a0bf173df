/*
 * Carries one reported location and builds the JSON object LocationBatch puts in its locations
 * array.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reported location: a step location ("location") or a location update ("usage"), with its
 * time, position, floor, status, nav filter status (steps only) and activity state.
 */
public final class LocationRecord {
    /**
     * Left package-visible because LocationStore filters its pending records on this tag, such as
     * "location" or "usage".
     */
    final String type;
    private final long time;
    private final double latitude;
    private final double longitude;
    private final Coordinate3D coordinate;
    private final LocationStatus status;
    private final NavFilterStatus navFilterStatus;
    private final ActivityState activityState;

    public LocationRecord(String type, long time, double latitude, double longitude, Coordinate3D coordinate,
                          LocationStatus status, NavFilterStatus navFilterStatus, ActivityState activityState) {
        this.type = type;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinate = coordinate;
        this.status = status;
        this.navFilterStatus = navFilterStatus;
        this.activityState = activityState;
    }

    JSONObject toJson() throws JSONException {
        // String.valueOf turns a null status into the text "null", while a null activityState
        // removes the key, since org.json drops null values; NaN or infinite coordinates throw
        // JSONException.
        JSONObject json = new JSONObject()
                .put("type", type)
                .put("time", time)
                .put("latitude", latitude)
                .put("longitude", longitude)
                .put("status", String.valueOf(status))
                .put("activityState", activityState == null ? null : activityState.getValue());
        // Floor is written only when the coordinate carries a floor id.
        if (coordinate != null && coordinate.getFloorId() != null) {
            json.put("floor", coordinate.getFloorId().getValue());
        }
        // LocationStore passes null here for location updates, so only step records get this key.
        if (navFilterStatus != null) {
            json.put("navFilterStatus", navFilterStatus.name());
        }
        return json;
    }
}
