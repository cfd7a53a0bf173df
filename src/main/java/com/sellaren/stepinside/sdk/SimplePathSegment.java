/*
 * Immutable straight segment between two coordinates, each carrying its own floor, so its two ends
 * may lie on different floors.
 */
package com.sellaren.stepinside.sdk;

public final class SimplePathSegment {
    private final LocationCoordinates from;
    private final LocationCoordinates to;

    public SimplePathSegment(LocationCoordinates from, LocationCoordinates to) {
        this.from = from;
        this.to = to;
    }

    public LocationCoordinates getFrom() {
        return from;
    }

    public LocationCoordinates getTo() {
        return to;
    }
}
