/*
 * One point of the walkable network: its id, coordinates and point type, the values held in
 * NetworkCore's point map. The constructor stores its arguments without checks.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A point of the network with its position and type.
 */
public final class PointEntry {
    private final PointId pointId;
    private final Coordinates coordinates;
    private final PointType type;

    public PointEntry(PointId pointId, Coordinates coordinates, PointType type) {
        this.pointId = pointId;
        this.coordinates = coordinates;
        this.type = type;
    }

    public PointId getPointId() {
        return pointId;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public PointType getType() {
        return type;
    }
}
