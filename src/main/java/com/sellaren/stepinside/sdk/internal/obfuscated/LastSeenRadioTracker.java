/*
 * Keeps per-radio last-seen timestamps and the configured radios still unseen, then merges
 * recently seen radios into each scan result. markSeen must run before buildResult for the current
 * scan's radios to count as seen and drop out of the unseen set.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LastSeenRadioTracker {
    /**
     * Insertion-ordered, so radiosSeenSince returns radios in the order first seen.
     */
    private Map<RadioId, Long> lastSeenTimes;
    /**
     * Starts as the configured radio list and only shrinks: any radio reported to markSeen is
     * removed, trackable or not.
     */
    private Set<RadioId> knownRadios;

    public LastSeenRadioTracker(Collection<RadioId> radioIds) {
        this.lastSeenTimes = new LinkedHashMap<>();
        this.knownRadios = new LinkedHashSet<>();
        this.knownRadios.addAll(radioIds);
    }

    public LastSeenRadioTracker() {
        this.lastSeenTimes = new LinkedHashMap<>();
        this.knownRadios = new LinkedHashSet<>();
    }

    public RadioScanResult buildResult(ScanWindow scanWindow, ScanWindowConfig scanWindowConfig) {
        Set<RadioId> seen = scanWindow.getRadioIds();
        // Max age in seconds becomes nanoseconds before subtraction; e.g. 2.5 s at timestamp
        // 10,000,000,000 gives cutoff 7,500,000,000.
        seen.addAll(this.radiosSeenSince(Long.valueOf(scanWindow.timestamp - ((long) (1.0E9d * scanWindowConfig.getMaxAgeSeconds())))));
        return new RadioScanResult(scanWindow, seen, new HashSet<>(this.knownRadios));
    }

    public Set<RadioId> radiosSeenSince(Long cutoff) {
        Set<RadioId> recent = new LinkedHashSet<>();
        for (RadioId radioId : this.lastSeenTimes.keySet()) {
            // Strictly newer than the cutoff; a radio seen exactly at the cutoff is left out.
            if (radioId.isTrackable() && this.lastSeenTimes.get(radioId).longValue() > cutoff.longValue()) {
                recent.add(radioId);
            }
        }
        return recent;
    }

    public void markSeen(Collection<RadioId> radioIds, Long timestamp) {
        this.knownRadios.removeAll(radioIds);
        for (RadioId radioId : radioIds) {
            // Only trackable radios get timestamps, so untrackable ones never reappear through
            // radiosSeenSince.
            if (radioId.isTrackable()) {
                this.lastSeenTimes.put(radioId, timestamp);
            }
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LastSeenRadio{lastSeen=");
        sb.append(this.lastSeenTimes);
        sb.append("}");
        return sb.toString();
    }
}
