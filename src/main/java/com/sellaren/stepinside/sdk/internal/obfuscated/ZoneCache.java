package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ETags of one geo-messenger sync: of the zone list and of each zone's messages, and whether
 * that sync got a new zone list and new messages (false: the server answered 304).
 */
public final class ZoneCache {
    private final String zonesEtag;
    private final Map<String, String> zoneEtags;
    private final boolean zonesChanged;
    private final boolean messagesChanged;

    public ZoneCache(String zonesEtag, Map<String, String> zoneEtags) {
        this(zonesEtag, zoneEtags, false, false);
    }

    public ZoneCache(String zonesEtag, Map<String, String> zoneEtags, boolean zonesChanged, boolean messagesChanged) {
        this.zonesEtag = zonesEtag;
        this.zoneEtags = Collections.unmodifiableMap(new HashMap<>(zoneEtags));
        this.zonesChanged = zonesChanged;
        this.messagesChanged = messagesChanged;
    }

    public String getZonesEtag() {
        return zonesEtag;
    }

    /** The ETag of the zone's messages, null for a zone not synced. */
    public String getZoneEtag(String zoneId) {
        return zoneEtags.get(zoneId);
    }

    public Map<String, String> getZoneEtags() {
        return zoneEtags;
    }

    public boolean isZonesChanged() {
        return zonesChanged;
    }

    public boolean isMessagesChanged() {
        return messagesChanged;
    }
}
