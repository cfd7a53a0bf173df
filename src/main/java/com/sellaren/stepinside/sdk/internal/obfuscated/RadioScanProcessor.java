/*
 * Turns one BLE or Wi-Fi scan into a result: filters measurements, records which radios the filter
 * removed, windows and filters the rest, then updates the last-seen tracker and merges recently
 * seen radios. The tracker persists across calls, so each result depends on earlier scans within
 * the configured maximum age.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioScanProcessor {
    private final SdkContext context;
    private final LastSeenRadioTracker lastSeenTracker;
    private final RadioFilter radioFilter;
    private final ScanConfig scanConfig;
    private final MeasurementFilter bleFilter;
    private final MeasurementFilter wifiFilter;
    private final int windowSize;

    public RadioScanProcessor(ScanConfig scanConfig, MeasurementFilter bleFilter, MeasurementFilter wifiFilter, SdkContext sdkContext, int windowSize) {
        this.scanConfig = scanConfig;
        this.bleFilter = bleFilter;
        this.wifiFilter = wifiFilter;
        this.context = sdkContext;
        this.windowSize = windowSize;
        this.lastSeenTracker = new LastSeenRadioTracker(RadioIdUtils.toRadioIds(scanConfig.getRadios()));
        this.radioFilter = new RadioFilter(sdkContext);
    }

    /**
     * Keeps order and duplicates of the input items.
     */
    public static List<RadioId> extractIds(List<? extends MeasurementItem> list) {
        List<RadioId> ids = new ArrayList<>();
        for (MeasurementItem item : list) {
            ids.add(item.getRadioId());
        }
        return ids;
    }

    /**
     * BLE is tested before Wi-Fi, so a source reporting both uses the BLE filter.
     */
    public RadioScanResult computeResult(ScanSource scanSource) {
        MeasurementFilter measurementFilter;
        if (scanSource.isBle()) {
            measurementFilter = this.bleFilter;
        } else if (scanSource.isWifi()) {
            measurementFilter = this.wifiFilter;
        } else {
            // A source that is neither BLE nor Wi-Fi stops processing with an unchecked exception.
            throw new RuntimeException("Unknown scan type.");
        }
        List<MeasurementItem> filtered = measurementFilter.filter(scanSource.getItems());
        // Radios removed by the measurement filter.
        Set<RadioId> removedRadios = new HashSet<>(extractIds(scanSource.getItems()));
        removedRadios.removeAll(extractIds(filtered));
        // Windowing and the radio filter act only on items the measurement filter kept; removed
        // radios travel separately in the scan window.
        List<MeasurementItem> windowed = this.scanConfig.filterByWindow(filtered, this.context.getScanWindowConfig());
        ScanWindow scanWindow = new ScanWindow(scanSource.getTimestamp(), this.radioFilter.filter(windowed, scanSource.getTimestamp()), removedRadios, this.windowSize);
        Set<RadioId> radioIds = scanWindow.getRadioIds();
        // Marking the current radios first gives them the scan's timestamp and drops them from the
        // unseen set before the result is built.
        this.lastSeenTracker.markSeen(radioIds, Long.valueOf(scanWindow.timestamp));
        return this.lastSeenTracker.buildResult(scanWindow, this.context.getScanWindowConfig());
    }
}
