package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * One sub-map of a building map, as the positioning engine runs on it: its map info, sub-map
 * info and properties.
 */
public interface PositionEstimator {
    MapInfo getMapInfo();
}
