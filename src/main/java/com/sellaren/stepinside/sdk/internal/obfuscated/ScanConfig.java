package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * What radio scans are read against: the radios a map expects, and the age a reading may have
 * within its scan window.
 */
public class ScanConfig {
    private final Iterable<? extends RadioId> radios;

    public ScanConfig(Iterable<? extends RadioId> radios) {
        this.radios = radios;
    }

    public Iterable<? extends RadioId> getRadios() {
        return radios;
    }

    /**
     * Keeps the readings taken no more than the window's maximum age before the newest timed
     * reading of the list (timestamps in nanoseconds). Readings without a time of their own, such
     * as Wi-Fi ones, belong to their scan and stay.
     */
    public List<MeasurementItem> filterByWindow(List<MeasurementItem> items, ScanWindowConfig window) {
        long newest = Long.MIN_VALUE;
        for (MeasurementItem item : items) {
            if (item instanceof Sampled) {
                newest = Math.max(newest, ((Sampled) item).getTimestamp());
            }
        }
        long oldest = newest - (long) (1.0E9d * window.getMaxAgeSeconds());
        List<MeasurementItem> kept = new ArrayList<>();
        for (MeasurementItem item : items) {
            if (!(item instanceof Sampled) || ((Sampled) item).getTimestamp() >= oldest) {
                kept.add(item);
            }
        }
        return kept;
    }
}
