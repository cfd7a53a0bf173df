/*
 * Holds one immutable link of the network: its id, its start and end point ids, its length in
 * metres and the direction in which it may be walked. The class has no behaviour beyond its
 * getters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A link of the network: its two end points, its length in metres and its direction.
 */
public final class LinkEntry {
    private final LinkId linkId;
    private final PointId startPointId;
    private final PointId endPointId;
    private final double distance;
    /**
     * The direction is read against the start and end order, so swapping startPointId and
     * endPointId changes what START_TO_END and END_TO_START mean.
     */
    private final LinkDirection direction;

    public LinkEntry(LinkId linkId, PointId startPointId, PointId endPointId, double distance, LinkDirection direction) {
        this.linkId = linkId;
        this.startPointId = startPointId;
        this.endPointId = endPointId;
        this.distance = distance;
        this.direction = direction;
    }

    public LinkId getLinkId() {
        return linkId;
    }

    public PointId getStartPointId() {
        return startPointId;
    }

    public PointId getEndPointId() {
        return endPointId;
    }

    public double getDistance() {
        return distance;
    }

    public LinkDirection getDirection() {
        return direction;
    }
}
