package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Finds the shortest walkable path between two locations of a building.
 */
public interface ShortestPathManager {
    /**
     * Null when either location cannot be placed on the network or the goal cannot be reached.
     */
    PathResult findPath(Coordinate3D from, Coordinate3D to);
}
