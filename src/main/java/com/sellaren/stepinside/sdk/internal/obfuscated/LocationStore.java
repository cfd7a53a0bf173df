package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the locations to report until they are sent. Step locations are kept at most once per
 * location interval, location updates once per usage interval (seconds, from the server's reply;
 * 0 keeps every one). peekLocations offers a full batch, or after flush() whatever is pending.
 */
public final class LocationStore {
    static final int BATCH_SIZE = 50;
    private static final String STEP = "location";
    private static final String UPDATE = "usage";

    private final List<LocationRecord> pending = new ArrayList<>();
    private long locationIntervalMillis;
    private long usageIntervalMillis;
    private long lastStepTime = Long.MIN_VALUE;
    private long lastUpdateTime = Long.MIN_VALUE;
    private boolean flushed;

    public LocationStore(WebLoggerSettings settings) {
    }

    public synchronized void setLocationInterval(int seconds) {
        locationIntervalMillis = seconds * 1000L;
    }

    public synchronized void setUsageInterval(int seconds) {
        usageIntervalMillis = seconds * 1000L;
    }

    public synchronized void onStepLocation(Coordinate3D coordinate3D, double latitude, double longitude,
                                            LocationStatus status, NavFilterStatus navFilterStatus, ActivityState activityState) {
        long now = System.currentTimeMillis();
        if (lastStepTime == Long.MIN_VALUE || now - lastStepTime >= locationIntervalMillis) {
            lastStepTime = now;
            pending.add(new LocationRecord(STEP, now, latitude, longitude, coordinate3D, status, navFilterStatus, activityState));
        }
    }

    public synchronized void onLocationUpdate(AndroidWifiScan scan, Coordinate3D coordinate3D, double latitude,
                                              double longitude, LocationStatus status, ActivityState activityState) {
        long now = System.currentTimeMillis();
        if (lastUpdateTime == Long.MIN_VALUE || now - lastUpdateTime >= usageIntervalMillis) {
            lastUpdateTime = now;
            pending.add(new LocationRecord(UPDATE, now, latitude, longitude, coordinate3D, status, null, activityState));
        }
    }

    /** Lets the next peek offer the pending locations even if they make no full batch. */
    public synchronized void flush() {
        flushed = !pending.isEmpty();
    }

    /** The oldest locations, at most a batch: empty until a batch is full or flush() was called. */
    public synchronized List<LocationRecord> peekLocations() {
        if (pending.size() < BATCH_SIZE && !flushed) {
            return new ArrayList<>();
        }
        return new ArrayList<>(pending.subList(0, Math.min(BATCH_SIZE, pending.size())));
    }

    /** Drops the given number of oldest locations, once they were sent. */
    public synchronized void removeSent(int count) {
        pending.subList(0, Math.min(count, pending.size())).clear();
        flushed = flushed && !pending.isEmpty();
    }

    public synchronized int pendingCount() {
        return pending.size();
    }

    public synchronized void clearLocations() {
        remove(STEP);
    }

    public synchronized void clearUsage() {
        remove(UPDATE);
    }

    /** Drops the pending locations, but keeps those that flush() offered until they are sent. */
    public synchronized void clearAll() {
        if (!flushed) {
            pending.clear();
        }
    }

    private void remove(String type) {
        for (Iterator<LocationRecord> it = pending.iterator(); it.hasNext(); ) {
            if (it.next().type.equals(type)) {
                it.remove();
            }
        }
        flushed = flushed && !pending.isEmpty();
    }
}
