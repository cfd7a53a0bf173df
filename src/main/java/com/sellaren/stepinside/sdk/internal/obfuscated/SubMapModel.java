package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * One sub-map of a building map, as the positioning engine runs on it: its map info, sub-map
 * info and properties, and the network it walks (FloorGraph).
 */
public interface SubMapModel extends FloorGraph {
    MapInfo getMapInfo();

    SubMapInfo getSubMapInfo();

    SubMapProperties getSubMapProperties();
}
