/*
 * Turns raw BLE scan readings into typed beacon measurements and bundles them into one BeaconScan.
 * groupBeacons calls filterBeacons, which converts each reading with toBeacon, groups readings by
 * key and merges each group into a single measurement. groupBeacons then sorts the merged list by
 * type into four lists. The only shared state is the static RSSI threshold, which filterBeacons
 * reads through INSTANCE.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BeaconScanProcessor {
  private static double rssiThreshold;
  public static final BeaconScanProcessor INSTANCE;

  private BeaconScanProcessor() {
  }

  public final double getRssiThreshold() {
    return rssiThreshold;
  }

  /**
   * Parsers are tried in a fixed order: manufacturer, then service, URL and UID. The first
   * non-null result wins, and a reading that none of them recognises is wrapped as a
   * FallbackBeacon.
   */
  public static final BeaconMeasurement toBeacon(RawBeacon beaconData) {
    Preconditions.checkParameterIsNotNull(beaconData, "beaconData");
    BeaconMeasurement beacon = ManufacturerBeacon.parse(beaconData);
    if (beacon == null) {
      beacon = ServiceBeacon.parse(beaconData);
      if (beacon == null) {
        beacon = UrlBeacon.parse(beaconData);
        if (beacon == null) {
          beacon = UidBeacon.parse(beaconData);
          if (beacon == null) {
            beacon = new FallbackBeacon(beaconData);
          }
        }
      }
    }

    return beacon;
  }

  public static final BeaconScan groupBeacons(List<? extends RawBeacon> beaconScan, LogRecordTime logRecordTime) {
    Preconditions.checkParameterIsNotNull(beaconScan, "beaconScan");
    Preconditions.checkParameterIsNotNull(logRecordTime, "logRecordTime");
    Iterable<MeasurementItem> items = filterBeacons(beaconScan);

    // Each of the four lists keeps the order of the filterBeacons output. An item that matches
    // none of the four types goes into no list.
    List manufacturerBeacons = new ArrayList();
    for (MeasurementItem item : items) {
      if (item instanceof ManufacturerBeacon) {
        manufacturerBeacons.add(item);
      }
    }

    List serviceBeacons = new ArrayList();
    for (MeasurementItem item : items) {
      if (item instanceof ServiceBeacon) {
        serviceBeacons.add(item);
      }
    }

    List uidBeacons = new ArrayList();
    for (MeasurementItem item : items) {
      if (item instanceof UidBeacon) {
        uidBeacons.add(item);
      }
    }

    List urlBeacons = new ArrayList();
    for (MeasurementItem item : items) {
      if (item instanceof UrlBeacon) {
        urlBeacons.add(item);
      }
    }

    return new BeaconScan(logRecordTime, manufacturerBeacons, serviceBeacons, uidBeacons, urlBeacons);
  }

  /**
   * Converts the raw beacons, groups them by key and merges each group into one measurement
   * carrying the mean RSSI of the readings below the threshold.
   */
  public static final List<MeasurementItem> filterBeacons(List<? extends RawBeacon> beaconScan) {
    Preconditions.checkParameterIsNotNull(beaconScan, "beaconScan");
    List<BeaconMeasurement> beacons = new ArrayList<BeaconMeasurement>();
    for (RawBeacon rawBeacon : beaconScan) {
      BeaconMeasurement beacon = toBeacon(rawBeacon);
      if (beacon != null) {
        beacons.add(beacon);
      }
    }

    // LinkedHashMap keeps keys in the order they first appear, so the output order follows the
    // first reading of each key.
    Map<BeaconKey, List<BeaconMeasurement>> beaconsByKey = new LinkedHashMap<BeaconKey, List<BeaconMeasurement>>();
    for (BeaconMeasurement beacon : beacons) {
      BeaconKey key = beacon.getKey();
      List<BeaconMeasurement> group = beaconsByKey.get(key);
      if (group == null) {
        group = new ArrayList<BeaconMeasurement>();
        beaconsByKey.put(key, group);
      }
      group.add(beacon);
    }

    List<MeasurementItem> result = new ArrayList<MeasurementItem>(beaconsByKey.size());
    for (Map.Entry<BeaconKey, List<BeaconMeasurement>> entry : beaconsByKey.entrySet()) {
      List<BeaconMeasurement> belowThreshold = new ArrayList<BeaconMeasurement>();
      for (BeaconMeasurement beacon : entry.getValue()) {
        // Only readings strictly below the threshold count. For one key read at -25, -30 and -10,
        // the -10 reading is left out and the mean is -27.5.
        if (beacon.getRssi() < INSTANCE.getRssiThreshold()) {
          belowThreshold.add(beacon);
        }
      }

      List<Double> rssiValues = new ArrayList<Double>(CollectionUtils.collectionSizeOrDefault(belowThreshold, 10));
      for (BeaconMeasurement beacon : belowThreshold) {
        rssiValues.add(beacon.getRssi());
      }

      double average = AverageKt.mean(rssiValues);
      BeaconMeasurement merged;
      // A NaN mean keeps the group's first measurement unchanged. Otherwise that first measurement
      // is copied with the mean RSSI, here -27.5.
      if (Double.isNaN(average)) {
        merged = CollectionUtils.first(entry.getValue());
      } else {
        merged = CollectionUtils.first(entry.getValue()).withRssi(average);
      }

      result.add(merged);
    }

    return result;
  }

  static {
    // The class has no setter for rssiThreshold, so it is -20 once initialization finishes, and
    // filterBeacons always compares against that value.
    rssiThreshold = -20.0D;
    INSTANCE = new BeaconScanProcessor();
    rssiThreshold = (double)-20;
  }
}
