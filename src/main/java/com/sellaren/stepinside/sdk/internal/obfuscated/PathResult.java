package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * A found path: its nodes in walking order, from the start location to the goal.
 */
public final class PathResult {
    private final List<Coordinate3D> pathNodes;

    public PathResult(List<Coordinate3D> pathNodes) {
        this.pathNodes = pathNodes;
    }

    public List<Coordinate3D> getPathNodes() {
        return pathNodes;
    }
}
