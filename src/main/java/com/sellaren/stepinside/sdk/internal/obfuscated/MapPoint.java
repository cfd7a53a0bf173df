package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A point in a floor graph's plane: metres east (x) and north (y) of the graph's first point, and
 * the floor.
 */
public final class MapPoint {
    private final double x;
    private final double y;
    private final FloorLevel floor;

    public MapPoint(double x, double y, FloorLevel floor) {
        this.x = x;
        this.y = y;
        this.floor = floor;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public FloorLevel getFloor() {
        return floor;
    }
}
