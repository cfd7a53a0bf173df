package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * The zones of one geo-messenger sync and its ETags. Zones whose list or messages the server
 * answered with 304 come without area or messages: the cache tells which.
 */
public final class ZoneSyncResult {
    private final List<GeoMessengerZone2> zones;
    private final ZoneCache cache;

    public ZoneSyncResult(List<GeoMessengerZone2> zones, ZoneCache cache) {
        this.zones = zones;
        this.cache = cache;
    }

    public List<GeoMessengerZone2> getZones() {
        return zones;
    }

    public ZoneCache getCache() {
        return cache;
    }
}
