package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What identifies one sub-map of a building map: its id, the floor it covers and its name.
 */
public final class SubMapInfo {
    private final SubMapId subMapId;
    private final FloorLevel floorId;
    private final String subMapName;

    public SubMapInfo(SubMapId subMapId, FloorLevel floorId, String subMapName) {
        this.subMapId = subMapId;
        this.floorId = floorId;
        this.subMapName = subMapName;
    }

    public SubMapId getSubMapId() {
        return subMapId;
    }

    public FloorLevel getFloorId() {
        return floorId;
    }

    public String getSubMapName() {
        return subMapName;
    }
}
