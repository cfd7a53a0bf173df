package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The map and sub-map a positioning engine runs on; every field is null while it has no sub-map.
 */
public final class PositionInfo implements UsedMapInfo {
    private final MapInfo mapInfo;
    private final SubMapId subMapId;
    private final FloorLevel floorId;
    private final String subMapName;

    public PositionInfo(MapInfo mapInfo, SubMapId subMapId, FloorLevel floorId, String subMapName) {
        this.mapInfo = mapInfo;
        this.subMapId = subMapId;
        this.floorId = floorId;
        this.subMapName = subMapName;
    }

    @Override
    public MapInfo getMapInfo() {
        return mapInfo;
    }

    @Override
    public String toString() {
        return "PositionInfo{" + mapInfo + ", subMap " + subMapId + " '" + subMapName + "', floor " + floorId + "}";
    }
}
