/*
 * Feeds hand-built scans to RadioScanProcessor, LastSeenRadioTracker and ScanConfig.filterByWindow
 * and checks which radios count as seen. process expects access points ...01 and ...02, filters
 * nothing, and hands in one scan that holds ...01 and ...03; only the SdkSettings change between
 * tests. Beacon age is measured in nanosecond timestamps against a maximum age in seconds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RadioScanProcessorTest {
    /**
     * Both filters copy the list unchanged, so only the processor and settings shape the result.
     */
    private static final MeasurementFilter KEEP_ALL = items -> new ArrayList<MeasurementItem>(items);

    /**
     * The colon-separated BSSIDs in a scan must resolve to the same ids as this plain hex, or the
     * Set comparisons below would fail.
     */
    private static RadioId ap(String bssid) throws ConversionException {
        return Bssid.withFrequency(new BssidFromString(bssid), 2412);
    }

    private static AndroidWifiScan wifiScan(String... bssids) throws ConversionException {
        LogRecordTime time = new LogRecordTime(0L, 5L);
        List<AndroidWifiMeasurement> measurements = new ArrayList<>();
        for (String bssid : bssids) {
            measurements.add(new AndroidWifiMeasurement(time, bssid, "ap", "[ESS]", 2412, -60, 0L));
        }
        return new AndroidWifiScan(time, measurements);
    }

    private static RadioScanResult process(SdkSettings settings) throws ConversionException {
        ScanConfig config = new ScanConfig(List.of(ap("aabbccddee01"), ap("aabbccddee02")));
        RadioScanProcessor processor = new RadioScanProcessor(config, KEEP_ALL, KEEP_ALL, settings, 1);
        return processor.computeResult(wifiScan("aa:bb:cc:dd:ee:01", "aa:bb:cc:dd:ee:03"));
    }

    @Test
    public void aWifiScanIsSeenAndLeavesTheExpectedRadiosNotYetSeen() throws ConversionException {
        RadioScanResult result = process(new SdkSettings());
        assertEquals(Set.of(ap("aabbccddee01"), ap("aabbccddee03")), result.getSeenRadios());
        // ...03 was seen but was never expected, so unseen is just the expected set minus the seen
        // one.
        assertEquals(Set.of(ap("aabbccddee02")), result.getUnseenRadios());
    }

    @Test
    public void wifiReadingsAreDroppedWhileTheSettingsSwitchWifiOff() throws ConversionException {
        SdkSettings settings = SdkSettings.SettingsFactory.fromMap(Map.of("radioEnableState",
                "{\"bluetoothEnableState\":\"ON\",\"wifi2p4GHzEnableState\":\"OFF\",\"wifi5GHzEnableState\":\"OFF\"}"));
        RadioScanResult result = process(settings);
        assertEquals(Set.of(), result.getSeenRadios());
        // With both Wi-Fi bands off, every reading is dropped, so both expected radios stay
        // unseen.
        assertEquals(Set.of(ap("aabbccddee01"), ap("aabbccddee02")), result.getUnseenRadios());
    }

    @Test
    public void beaconsCountAsSeenWhileYoungerThanTheMaxAgeAccessPointsDoNot() throws ConversionException {
        LastSeenRadioTracker tracker = new LastSeenRadioTracker();
        RadioId beacon = new BeaconKey("f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2");
        // Both radios are marked at 1 s; at 2.999999999 s the beacon is just under the 2 s maximum
        // age and counts as seen, while the equally recent access point does not.
        tracker.markSeen(List.of(beacon, ap("aabbccddee01")), 1_000_000_000L);
        // The lambda gives the maximum age in seconds.
        ScanWindowConfig twoSeconds = () -> 2.0;

        assertEquals(Set.of(beacon), tracker.buildResult(emptyWindow(2_999_999_999L), twoSeconds).getSeenRadios());
        // A sighting exactly at the cutoff no longer counts.
        assertEquals(Set.of(), tracker.buildResult(emptyWindow(3_000_000_000L), twoSeconds).getSeenRadios());
    }

    @Test
    public void aScanWindowLeavesOutBeaconReadingsOlderThanTheMaxAgeBeforeTheNewest() throws ConversionException {
        MeasurementItem old = beacon("00:00:00:00:00:01", 1_000_000_000L);
        MeasurementItem edge = beacon("00:00:00:00:00:02", 2_000_000_000L);
        MeasurementItem newest = beacon("00:00:00:00:00:03", 4_000_000_000L);
        MeasurementItem accessPoint = wifiScan("aa:bb:cc:dd:ee:01").getItems().get(0);
        ScanConfig config = new ScanConfig(Collections.<RadioId>emptyList());

        // The newest beacon is at 4 s, so with a 2 s maximum age the cutoff is 2 s: old at 1 s
        // goes, edge at exactly 2 s stays (unlike the tracker above), the access point stays
        // whatever its time, and order is kept.
        assertEquals(List.of(edge, newest, accessPoint), config.filterByWindow(List.of(old, edge, newest, accessPoint), () -> 2.0));
    }

    private static MeasurementItem beacon(String address, long timestamp) {
        return new FallbackBeacon(new RawBeacon(new LogRecordTime(0L, timestamp), address, -70, Collections.<AdvertisementData>emptyList()));
    }

    private static ScanWindow emptyWindow(long timestamp) {
        // The window supplies only its timestamp; it has no items and no expected radios.
        return new ScanWindow(timestamp, Collections.<MeasurementItem>emptyList(), Collections.<RadioId>emptySet(), 1);
    }
}
