package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

/**
 * The building's walkable network from network-core.bin: points and the links between them.
 */
public final class NetworkCore {
    private final Map<PointId, PointEntry> points;
    private final Map<LinkId, LinkEntry> links;

    public NetworkCore(Map<PointId, PointEntry> points, Map<LinkId, LinkEntry> links) {
        this.points = points;
        this.links = links;
    }

    public Map<PointId, PointEntry> getPoints() {
        return points;
    }

    public Map<LinkId, LinkEntry> getLinks() {
        return links;
    }
}
