package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Loads the geo-messenger zones of one map and tracks the zones the user is in. While started, a
 * background thread syncs zones and messages with the server every SYNC_INTERVAL_MINUTES (a
 * failed sync is retried on the next turn). Zones and locations are handled on the handler's
 * thread, where the listeners hear of entered and exited zones, errors and each loaded sync. A
 * zone is entered within its radius and exited only beyond its RadiusTrigger's hysteresis.
 */
public class DataLoader {
    private static final long SYNC_INTERVAL_MINUTES = 10;

    private final Handler handler;
    private final BoolStateSource network;
    private final GeoMessengerSync geoMessengerSync;
    private final List<DataLoaderListener> listeners = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService executor;
    private volatile boolean stopped;

    // Handler thread only.
    private List<InternalGeoMessengerZone> zones = Collections.emptyList();
    private Map<CircleGeometry, RadiusTrigger> triggers = new HashMap<>();
    private ZoneCache cache = new ZoneCache("", Collections.<String, String>emptyMap());
    private Coordinate3D lastLocation;
    private volatile List<InternalGeoMessengerZone> currentZones = Collections.emptyList();

    public DataLoader(Handler handler, Context context, String mapId) {
        this.handler = handler;
        this.network = new AndroidNetworkStatusHelper(context);
        this.geoMessengerSync = new GeoMessengerSync(mapId, new ApiClient(SdkConfig.getBssBaseUrl()));
    }

    public void addListener(DataLoaderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataLoaderListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (executor == null) {
            stopped = false;
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(this::sync, 0, SYNC_INTERVAL_MINUTES, TimeUnit.MINUTES);
        }
    }

    public synchronized void stop() {
        stopped = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The zones entered and not yet exited. */
    public List<InternalGeoMessengerZone> currentZones() {
        return currentZones;
    }

    public void updateLocation(Coordinate3D location) {
        handler.post(() -> locate(location));
    }

    /** One sync with the server, on the calling thread; its outcome goes to the handler. */
    void sync() {
        if (!network.isEnabled()) {
            handler.post(() -> fail(LoadError.MISSING_INTERNET_CONNECTION));
            return;
        }
        try {
            ZoneSyncResult result = geoMessengerSync.sync();
            handler.post(() -> loaded(result));
        } catch (GeoMessengerZonesException | GeoMessengerMessagesException e) {
            handler.post(() -> fail(LoadError.FAILED_SERVER_COMMUNICATION));
        }
    }

    private void fail(LoadError error) {
        if (!stopped) {
            for (DataLoaderListener listener : listeners) {
                listener.onError(error);
            }
        }
    }

    /**
     * Takes a sync's zones. What the server answered with 304 comes without content, so an
     * unchanged zone list keeps the earlier areas and a zone whose messages kept their ETag
     * keeps its earlier messages. A zone keeps its trigger, and so whether it is entered, while
     * its area is unchanged.
     */
    private void loaded(ZoneSyncResult result) {
        if (stopped) {
            return;
        }
        ZoneCache newCache = result.getCache();
        Map<String, InternalGeoMessengerZone> earlier = new LinkedHashMap<>();
        for (InternalGeoMessengerZone zone : zones) {
            earlier.put(zone.getId(), zone);
        }
        List<InternalGeoMessengerZone> merged = new ArrayList<>();
        Map<CircleGeometry, RadiusTrigger> kept = new HashMap<>();
        for (InternalGeoMessengerZone zone : result.getZones()) {
            InternalGeoMessengerZone before = earlier.get(zone.getId());
            if (before != null) {
                InternalGeoMessengerZone area = newCache.isZonesChanged() ? zone : before;
                String etag = newCache.getZoneEtag(zone.getId());
                boolean sameMessages = !newCache.isMessagesChanged()
                        || (etag != null && etag.equals(cache.getZoneEtag(zone.getId())));
                zone = new InternalGeoMessengerZone(zone.getId(),
                        (sameMessages ? before : zone).getGeoMessengerMessageList(), area.getArea());
            }
            CircleGeometry circle = zone.getArea();
            RadiusTrigger trigger = triggers.get(circle);
            kept.put(circle, trigger != null ? trigger
                    : new RadiusTrigger(circle.getCenter().getFloorId(), circle.getCenter(), circle.getRadius()));
            merged.add(zone);
        }
        zones = merged;
        triggers = kept;
        cache = newCache;
        if (lastLocation != null) {
            locate(lastLocation);
        }
        for (DataLoaderListener listener : listeners) {
            listener.onDataLoaded();
        }
    }

    private void locate(Coordinate3D location) {
        lastLocation = location;
        List<InternalGeoMessengerZone> inside = new ArrayList<>();
        List<InternalGeoMessengerZone> entered = new ArrayList<>();
        List<InternalGeoMessengerZone> exited = new ArrayList<>();
        for (InternalGeoMessengerZone zone : zones) {
            RadiusTrigger trigger = triggers.get(zone.getArea());
            if (!trigger.isEntered() && trigger.isInside(location)) {
                trigger.markEntered();
                entered.add(zone);
            } else if (trigger.isEntered() && trigger.isOutside(location)) {
                trigger.reset();
                exited.add(zone);
            }
            if (trigger.isEntered()) {
                inside.add(zone);
            }
        }
        currentZones = Collections.unmodifiableList(inside);
        if (stopped) {
            return;
        }
        for (InternalGeoMessengerZone zone : exited) {
            for (DataLoaderListener listener : listeners) {
                listener.onZoneExited(zone);
            }
        }
        for (InternalGeoMessengerZone zone : entered) {
            for (DataLoaderListener listener : listeners) {
                listener.onZoneEntered(zone);
            }
        }
    }
}
