/*
 * Immutable zone record: an id, a floor id held as a plain String rather than a FloorId, and its
 * message list.
 */
package com.sellaren.stepinside.sdk;

import java.util.List;

/**
 * A zone with its messages. The floor may be null.
 */
public final class GeoMessengerZone {
    private final String id;
    private final String floorId;
    private final List<GeoMessengerMessage> messages;

    public GeoMessengerZone(String id, String floorId, List<GeoMessengerMessage> messages) {
        this.id = id;
        this.floorId = floorId;
        // The list is stored as passed, without a copy.
        this.messages = messages;
    }

    public String getId() {
        return id;
    }

    public String getFloorId() {
        return floorId;
    }

    public List<GeoMessengerMessage> getMessages() {
        return messages;
    }
}
