package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id of a point (a node of the building's network).
 */
public final class PointId {
    private final int id;

    public PointId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PointId && ((PointId) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
