package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id of a link (an edge of the building's network); ordered by its number.
 */
public final class LinkId implements Comparable<LinkId> {
    private final int id;

    public LinkId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(LinkId other) {
        return Integer.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LinkId && ((LinkId) o).id == id;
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
