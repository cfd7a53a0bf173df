package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The readings one scan contributes after filtering, at the scan's time (nanoseconds), with the
 * radios the measurement filter removed and the size of the window the scan is read in.
 */
public class ScanWindow {
    public final long timestamp;
    private final List<MeasurementItem> items;
    private final Set<RadioId> removedRadios;
    private final int windowSize;

    public ScanWindow(long timestamp, List<MeasurementItem> items, Set<RadioId> removedRadios, int windowSize) {
        this.timestamp = timestamp;
        this.items = items;
        this.removedRadios = removedRadios;
        this.windowSize = windowSize;
    }

    public List<MeasurementItem> getItems() {
        return items;
    }

    /**
     * The radios of the readings, as a new set the caller may extend.
     */
    public Set<RadioId> getRadioIds() {
        return new LinkedHashSet<>(RadioScanProcessor.extractIds(items));
    }
}
