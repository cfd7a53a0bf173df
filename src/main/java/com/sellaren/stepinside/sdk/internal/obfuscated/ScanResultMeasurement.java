/*
 * Builds a Wi-Fi reading from an Android ScanResult, taking the timestamp only where the platform
 * supplies one.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.os.Build;

/**
 * Represents a WiFi measurement.
 */
public class ScanResultMeasurement extends AndroidWifiMeasurement {

    public ScanResultMeasurement(LogRecordTime logRecordTime, ScanResult measurement)
            throws ConversionException {
        super(logRecordTime, measurement.BSSID, measurement.SSID, measurement.capabilities,
                measurement.frequency, measurement.level, getScanTimestamp(measurement));
    }

    /**
     * ScanResult.timestamp is available from API level 17 (Jelly Bean MR1) on; older devices get
     * -1 instead of a time.
     */
    @SuppressLint("NewApi")
    public static long getScanTimestamp(ScanResult measurement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return measurement.timestamp;
        } else {
            return -1;
        }
    }

}
