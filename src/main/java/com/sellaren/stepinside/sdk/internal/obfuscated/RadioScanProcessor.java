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
    private final MeasurementFilter primarySource;
    private final MeasurementFilter secondarySource;
    private final int windowSize;

    /**
     * The first filter handles BLE scans and the second handles Wi-Fi scans.
     */
    public RadioScanProcessor(ScanConfig scanConfig2, MeasurementFilter duplicateRemovalFilter, MeasurementFilter duplicateRemovalFilterWifi, SdkContext sdkContext, int windowSize) {
        this.scanConfig = scanConfig2;
        this.primarySource = duplicateRemovalFilter;
        this.secondarySource = duplicateRemovalFilterWifi;
        this.context = sdkContext;
        this.windowSize = windowSize;
        // The tracker starts with every configured radio as not yet seen.
        this.lastSeenTracker = new LastSeenRadioTracker(RadioIdUtils.toRadioIds(scanConfig2.getRadios()));
        this.radioFilter = new RadioFilter(sdkContext);
    }

    public static List<RadioId> extractIds(List<? extends MeasurementItem> list) {
        List<RadioId> arrayList = new ArrayList<>();
        for (MeasurementItem item : list) {
            arrayList.add(item.getRadioId());
        }
        return arrayList;
    }

    /**
     * BLE is checked first. A source that is neither BLE nor Wi-Fi throws RuntimeException.
     */
    public RadioScanResult computeResult(ScanSource scanSource) {
        MeasurementFilter measurementFilter;
        if (scanSource.isBle()) {
            measurementFilter = this.primarySource;
        } else if (scanSource.isWifi()) {
            measurementFilter = this.secondarySource;
        } else {
            throw new RuntimeException("Unknown scan type.");
        }
        List<MeasurementItem> filter = measurementFilter.filter(scanSource.getItems());
        // Radios removed by the measurement filter.
        Set<RadioId> hashSet = new HashSet<>(extractIds(scanSource.getItems()));
        hashSet.removeAll(extractIds(filter));
        List<MeasurementItem> filterByWindow = this.scanConfig.filterByWindow(filter, this.context.getScanWindowConfig());
        ScanWindow scanWindow = new ScanWindow(scanSource.getTimestamp(), this.radioFilter.filter(filterByWindow, scanSource.getTimestamp()), hashSet, this.windowSize);
        Set<RadioId> radioIds = scanWindow.getRadioIds();
        // Only radios that survive every filter are marked as seen.
        this.lastSeenTracker.markSeen(radioIds, Long.valueOf(scanWindow.timestamp));
        return this.lastSeenTracker.buildResult(scanWindow, this.context.getScanWindowConfig());
    }
}
