/*
 * Checks that a Wi-Fi scan survives a JSON round trip: a scan of two measurements is written with
 * the adapter's toJson, read back with read, and must equal the original.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidWifiScanTest {

    @Test
    public void scanWrittenAsJsonReadsBackEqual() throws Exception {
        LogRecordTime time = new LogRecordTime(1700000000000L, 123456789L);
        // The two measurements differ only in address letter case and in their numbers, so
        // equality needs each field read back exactly as written.
        AndroidWifiScan scan = new AndroidWifiScan(time, Arrays.asList(
                new AndroidWifiMeasurement(time, "00:27:22:6C:11:19", "lobby", "[WPA2-PSK-CCMP]", 2412, -61, 120000L),
                new AndroidWifiMeasurement(time, "00:27:22:6c:11:19", "lobby", "[WPA2-PSK-CCMP]", 5180, -70, 120001L)));
        AndroidWifiScan.AndroidWifiScanAdapter adapter = new AndroidWifiScan.AndroidWifiScanAdapter();

        String json = adapter.toJson(scan);

        assertEquals(scan, adapter.read(json));
    }
}
