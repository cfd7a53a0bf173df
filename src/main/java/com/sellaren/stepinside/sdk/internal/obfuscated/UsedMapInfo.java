package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The map whose use is reported (null while no map is in use).
 */
public interface UsedMapInfo {
    MapInfo getMapInfo();
}
