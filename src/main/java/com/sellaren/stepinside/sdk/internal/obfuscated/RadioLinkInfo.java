package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How a link is sampled in the radio map: its id, the number of grid points on it and their
 * spacing in metres.
 */
public final class RadioLinkInfo {
    private final int id;
    private final short pointCount;
    private final double spacing;

    public RadioLinkInfo(int id, short pointCount, double spacing) {
        this.id = id;
        this.pointCount = pointCount;
        this.spacing = spacing;
    }

    public int getId() {
        return id;
    }

    public int getPointCount() {
        return pointCount;
    }

    public double getSpacing() {
        return spacing;
    }
}
