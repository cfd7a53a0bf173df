package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * The zones of one geo-messenger sync and its ETags. Zones whose list or messages the server
 * answered with 304 come without area or messages: the cache tells which.
 */
public final class ZoneSyncResult {
    private final List<InternalGeoMessengerZone> zones;
    private final ZoneCache cache;

    public ZoneSyncResult(List<InternalGeoMessengerZone> zones, ZoneCache cache) {
        this.zones = zones;
        this.cache = cache;
    }

    public List<InternalGeoMessengerZone> getZones() {
        return zones;
    }

    public ZoneCache getCache() {
        return cache;
    }
}
