/*
 * Conditionally syncs a map's zones and each zone's messages using ETags. sync first asks for the
 * zone list with the cached zones ETag as If-None-Match. On 304 it rebuilds zone stubs from the
 * zone ids held in the cache. It then requests each zone's messages with that zone's cached ETag,
 * gathers the returned ETags and builds internal zones. Finally it swaps in a new cache so the
 * next sync sends the new ETags. Any failed request aborts the whole sync and leaves the old cache
 * in place.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GeoMessengerMessageDto;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GeoMessengerZoneDto;
import com.fasterxml.jackson.core.type.TypeReference;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class GeoMessengerSync implements Callable {

    private String mapKey;
    private ApiClient client;
    /**
     * Replaced at the end of every successful sync; the first one holds an empty ETag map.
     */
    private ZoneCache cache;

    public GeoMessengerSync(String mapKey, ApiClient client) {
        this.mapKey = mapKey;
        this.client = client;
        cache = new ZoneCache("", new HashMap<String, String>());
    }

    private MessagesResult fetchMessages(ApiClient client, String zoneId, String mapKey) throws Exception {
        // The If-None-Match header has already been set on the shared client by loadMessages.
        final var con = client.get(String.format("/internal/api/geomessenger/v1/maps/%s/zones/%s/messages", mapKey, zoneId));
        try {
            final var etag = con.getHeaderField("ETag");
            // A 304 yields an empty list with changed=false; the ETag is still read and is null if
            // the header is absent.
            if (HttpURLConnection.HTTP_NOT_MODIFIED == con.getResponseCode()) {
                return new MessagesResult(new ArrayList<>(), etag, false);
            }
            final var response = StreamUtils.readAll(con.getInputStream());
            final List<GeoMessengerMessageDto> messages = JsonMappers.defaultMapper().readValue(response, new TypeReference<List<GeoMessengerMessageDto>>() {
            });
            return new MessagesResult(messages, etag, true);
        } finally {
            // Runs for both the 304 and the parsed path, so the connection is always released.
            client.closeStreams(con);
        }

    }

    /**
     * Stores the returned ETag under zoneId even for 304, so unchanged zones keep an ETag in the
     * new cache. Any exception, including network, status and parse errors, becomes
     * GeoMessengerMessagesException.
     */
    private MessagesResult loadMessages(Map<String, String> messageEtags, String zoneId) throws GeoMessengerMessagesException {
        try {
            // This must precede the fetch, because the client holds one If-None-Match value for
            // the next request.
            client.setIfNoneMatch(cache.getZoneEtag(zoneId));
            final var result = fetchMessages(client, zoneId, mapKey);
            messageEtags.put(zoneId, result.etag);
            return result;
        } catch (Exception e) {
            throw new GeoMessengerMessagesException();
        }
    }

    private ZonesResult fetchZones(ApiClient client, String mapKey) throws Exception {
        final var con = client.get(String.format("/internal/api/geomessenger/v1/maps/%s/zones", mapKey));
        try {
            final var etag = con.getHeaderField("ETag");
            if (HttpURLConnection.HTTP_NOT_MODIFIED == con.getResponseCode()) {
                return new ZonesResult(new ArrayList<>(), etag, false);
            }
            final var response = StreamUtils.readAll(con.getInputStream());
            // Zones are parsed with the DTO's own converter, not the JSON mapper used for
            // messages.
            final var zones = new GeoMessengerZoneDto.Converter().deserializeList(response);
            return new ZonesResult(zones, etag, true);
        } finally {
            client.closeStreams(con);
        }
    }

    /**
     * Returns either zones from the new call (if zones were downloaded) or based on the old cached zoneEtags.
     *
     * @param zonesResult Result of new call to fetch zones
     * @return List of zones which can be used to fetch messages.
     */
    private List<GeoMessengerZoneDto> resolveZones(ZonesResult zonesResult) {
        if (zonesResult.changed) {
            return zonesResult.zones;
        } else {
            final var zones = cachedZones();
            return zones;
        }
    }

    private ZonesResult loadZones() throws GeoMessengerZonesException {
        try {
            // Set before fetchZones so that an unchanged zone list comes back as 304.
            client.setIfNoneMatch(cache.getZonesEtag());
            return fetchZones(client, mapKey);
        } catch (Exception e) {
            throw new GeoMessengerZonesException();
        }
    }

    /**
     * Stubs carry only the zone id, with an empty second field and null third field; only the id
     * is used later, to fetch messages.
     */
    private List<GeoMessengerZoneDto> cachedZones() {
        final var zones = new ArrayList<GeoMessengerZoneDto>();
        for (String zoneId : cache.getZoneEtags().keySet()) {
            zones.add(new GeoMessengerZoneDto(zoneId, "", null));
        }
        return zones;
    }

    public ZoneSyncResult sync() throws GeoMessengerZonesException, GeoMessengerMessagesException {
        final var internalZones = new ArrayList<InternalGeoMessengerZone>();
        final var zonesResult = loadZones();
        final var dtoZones = resolveZones(zonesResult);

        final var zoneEtags = new HashMap<String, String>();
        boolean messagesChanged = false;
        // Zones are fetched one after another; the first failure throws and stops the loop.
        for (final var dtoZone : dtoZones) {
            final var result = loadMessages(zoneEtags, dtoZone.id);
            List<GeoMessengerMessageDto> messages;
            // messagesChanged becomes true if at least one zone returned new messages.
            if (result.changed) {
                messagesChanged = true;
                messages = result.messages;
            } else {
                // A 304 zone is built with no messages, and the messagesChanged flag in the new
                // cache reports whether any zone had new data.
                messages = new ArrayList<>();
            }
            final var zone = dtoZone.createGeoMessengerZoneFromDTO(messages);
            internalZones.add(zone);
        }
        // On a zones 304 this stores the ETag sent with the 304 response.
        final var updatedCache = new ZoneCache(zonesResult.etag, zoneEtags, zonesResult.changed, messagesChanged);
        // Reached only after every request succeeded, because every failure throws before this
        // line.
        cache = updatedCache;
        return new ZoneSyncResult(internalZones, updatedCache);
    }

    /**
     * Lets sync run on an executor; the returned Object is the ZoneSyncResult.
     */
    @Override
    public Object call() throws Exception {
        return sync();
    }

    // Class to hold fetched messages
    private class MessagesResult {
        List<GeoMessengerMessageDto> messages;
        String etag;
        boolean changed;

        public MessagesResult(List<GeoMessengerMessageDto> messages, String etag, boolean changed) {
            this.messages = messages;
            this.etag = etag;
            this.changed = changed;
        }
    }

    // Class to hold fetched zones
    private class ZonesResult {
        List<GeoMessengerZoneDto> zones;
        String etag;
        boolean changed;

        public ZonesResult(List<GeoMessengerZoneDto> zones, String etag, boolean changed) {
            this.zones = zones;
            this.etag = etag;
            this.changed = changed;
        }
    }

}
