/*
 * Stores the beacon lists of one BLE scan, split by kind, under one record time. getItems joins
 * them into one list, which isEmpty and toString both use. The scan always reports itself as BLE
 * and never as Wi-Fi.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * One BLE scan burst: the merged beacon readings grouped by kind, stamped with one record time.
 */
public final class BeaconScan implements ScanSnapshot, ScanMeasurement {
    private final LogRecordTime time;
    private final List<ManufacturerBeacon> manufacturerBeacons;
    private final List<ServiceBeacon> serviceBeacons;
    private final List<UidBeacon> uidBeacons;
    private final List<UrlBeacon> urlBeacons;

    public BeaconScan(LogRecordTime time, List<ManufacturerBeacon> manufacturerBeacons, List<ServiceBeacon> serviceBeacons,
                      List<UidBeacon> uidBeacons, List<UrlBeacon> urlBeacons) {
        this.time = time;
        this.manufacturerBeacons = manufacturerBeacons;
        this.serviceBeacons = serviceBeacons;
        this.uidBeacons = uidBeacons;
        this.urlBeacons = urlBeacons;
    }

    @Override
    public ScanSnapshot copy() {
        // The copy gets a new time and new lists, but the beacon objects inside the lists are
        // shared with this scan.
        return new BeaconScan(new LogRecordTime(time), new ArrayList<>(manufacturerBeacons), new ArrayList<>(serviceBeacons),
                new ArrayList<>(uidBeacons), new ArrayList<>(urlBeacons));
    }

    @Override
    public ScanType getScanType() {
        return ScanType.BLE;
    }

    @Override
    public boolean isWifi() {
        return false;
    }

    @Override
    public boolean isBle() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // The merged list is built on every call, so the scan is empty only when all four lists
        // are empty.
        return getItems().isEmpty();
    }

    /**
     * All readings: manufacturer, service, UID, then URL beacons.
     */
    @Override
    public List<MeasurementItem> getItems() {
        // A fresh list is built each call, so callers can change it without changing the scan.
        List<MeasurementItem> items = new ArrayList<>(manufacturerBeacons);
        items.addAll(serviceBeacons);
        items.addAll(uidBeacons);
        items.addAll(urlBeacons);
        return items;
    }

    @Override
    public long getTimestamp() {
        // The timestamp is the record time's value in nanoseconds.
        return time.timestampNanos;
    }

    @Override
    public String toString() {
        return "BeaconScan[" + time + ": " + getItems() + "]";
    }
}
