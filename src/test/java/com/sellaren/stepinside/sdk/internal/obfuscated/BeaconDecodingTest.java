/*
 * Feeds hand-built advertisement records through ScanDataMapper.map and then BeaconScanProcessor's
 * toBeacon, groupBeacons and filterBeacons, checking which beacon type each record becomes, the
 * key it gets, how repeated readings merge and how encrypted frames decrypt. Each hex record is
 * turned into bytes by hex and mapped into a RawBeacon with fixed times by raw, using whichever
 * mapper the field currently holds. The encryption test swaps in a mapper built on the key store's
 * beacon map. IBEACON, IBEACON_KEY and hex are package-visible so BleScanPathTest can build and
 * check the same advertisement.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scan records decoded by ScanDataMapper and grouped by BeaconScanProcessor, as BleScanner and BeaconScanController do. */
@RunWith(RobolectricTestRunner.class)
public class BeaconDecodingTest {
    private static final String UUID = "f7826da64fa24e988024bc5b71e0893e";
    /**
     * The key expected for a record built from UUID with the fields 0001 and 0002, matching the
     * last two parts 1 and 2.
     */
    static final String IBEACON_KEY = "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2";
    static final String IBEACON = "020106" + "1aff4c000215" + UUID + "0001" + "0002" + "c5";
    private static final String NAMESPACE_INSTANCE = "00112233445566778899" + "aabbccddeeff";
    private static final String UID = "0303aafe" + "1716aafe00e7" + NAMESPACE_INSTANCE + "0000";
    /**
     * The AES key of 16 bytes that encrypt uses to build frames and that the key store receives
     * Base64-encoded, so the decoder must use this same key to recover UUID and
     * NAMESPACE_INSTANCE.
     */
    private static final byte[] KEY = hex("000102030405060708090a0b0c0d0e0f");

    /**
     * Not final: the encryption test replaces it with a mapper built on the key store's beacon
     * map.
     */
    private ScanDataMapper mapper = new ScanDataMapper(Collections.<Integer, Beacon>emptyMap());

    /**
     * Turns each pair of hex digits into one byte, so "0aff" gives {10, -1}; an odd trailing digit
     * is dropped by the integer halving, and a non-hex pair throws NumberFormatException.
     */
    static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * ECB without padding encrypts each 16-byte block separately and rejects input that is not a
     * whole number of blocks; UUID and NAMESPACE_INSTANCE are 16 bytes each, so each is exactly
     * one block.
     */
    private static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return ByteFormatter.format(cipher.doFinal(hex(plain)));
    }

    private RawBeacon raw(String address, int rssi, String record) {
        // Every reading gets the same log time and the same fixed 127 argument, so only address,
        // RSSI and record differ between readings.
        return mapper.map(new LogRecordTime(1000L, 2000L), address, 127, rssi, hex(record));
    }

    /**
     * Casts the item, so a non-beacon item at that index throws ClassCastException.
     */
    private static String key(List<?> beacons, int index) {
        return ((BeaconMeasurement) beacons.get(index)).getKey().toString();
    }

    @Test
    public void eachFrameKindLandsInItsGroup() {
        // A frame that carries the bytes of "example"; the test expects it to decode to the URL
        // asserted below.
        String url = "0303aafe" + "0e16aafe10eb00" + ByteFormatter.format("example".getBytes()) + "07";
        BeaconScan scan = BeaconScanProcessor.groupBeacons(Arrays.asList(
                raw("AA:BB:CC:DD:EE:01", -60, IBEACON), raw("AA:BB:CC:DD:EE:02", -61, UID),
                raw("AA:BB:CC:DD:EE:03", -62, url), raw("AA:BB:CC:DD:EE:04", -63, "04160f1864")), new LogRecordTime(5L, 6L));
        // The expected order is manufacturer, service, UID, URL rather than the order the readings
        // were passed in, so groupBeacons orders items by group.
        List<MeasurementItem> items = scan.getItems();
        assertEquals(4, items.size());
        assertTrue(items.get(0) instanceof ManufacturerBeacon);
        assertEquals(IBEACON_KEY, key(items, 0));
        assertTrue(items.get(1) instanceof ServiceBeacon);
        assertEquals("180f@AA:BB:CC:DD:EE:04", key(items, 1));
        assertTrue(items.get(2) instanceof UidBeacon);
        assertEquals("00112233445566778899:aabbccddeeff", key(items, 2));
        assertTrue(items.get(3) instanceof UrlBeacon);
        assertEquals("http://www.example.com", key(items, 3));
        // The iBeacon keeps the RSSI of its single reading, and the scan's timestamp is the second
        // value of the LogRecordTime given to groupBeacons.
        assertEquals(-60.0, ((BeaconMeasurement) items.get(0)).getRssi(), 0);
        assertEquals(6L, scan.getTimestamp());
    }

    @Test
    public void anUnmatchedFrameFallsBackToTheAddressAndIsInNoGroup() {
        // Nordic manufacturer data, a URL frame with an unknown scheme byte, and an iBeacon field
        // that runs past the end of the record.
        RawBeacon other = raw("AA:BB:CC:DD:EE:05", -70, "020106" + "05ff5900abcd");
        RawBeacon badUrl = raw("AA:BB:CC:DD:EE:06", -70, "0716aafe10eb0961");
        RawBeacon truncated = raw("AA:BB:CC:DD:EE:07", -70, IBEACON.substring(0, IBEACON.length() - 2));
        // toBeacon still yields a beacon for each of the three, keyed by its address, but
        // groupBeacons puts none of them in the scan.
        BeaconMeasurement beacon = BeaconScanProcessor.toBeacon(other);
        assertTrue(beacon instanceof FallbackBeacon);
        assertEquals("AA:BB:CC:DD:EE:05", beacon.getKey().toString());
        assertTrue(BeaconScanProcessor.toBeacon(badUrl) instanceof FallbackBeacon);
        assertTrue(BeaconScanProcessor.toBeacon(truncated) instanceof FallbackBeacon);
        assertTrue(BeaconScanProcessor.groupBeacons(Arrays.asList(other, badUrl, truncated), new LogRecordTime(5L, 6L)).isEmpty());
    }

    @Test
    public void readingsOfOneBeaconMergeIntoTheMeanBelowTheThreshold() {
        // Three iBeacon readings from address 01 and two UID readings from address 02 become two
        // items; the iBeacon's mean is (-70 - 80) / 2 = -75.
        List<MeasurementItem> items = BeaconScanProcessor.filterBeacons(Arrays.asList(
                raw("AA:BB:CC:DD:EE:01", -70, IBEACON), raw("AA:BB:CC:DD:EE:02", -10, UID),
                raw("AA:BB:CC:DD:EE:01", -80, IBEACON), raw("AA:BB:CC:DD:EE:01", -10, IBEACON),
                raw("AA:BB:CC:DD:EE:02", -5, UID)));
        assertEquals(2, items.size());
        // -10 is at or above the -20 threshold and is left out of the mean.
        assertEquals(-75.0, ((BeaconMeasurement) items.get(0)).getRssi(), 1e-9);
        // No reading below the threshold: the first one is kept as it is.
        assertEquals(-10.0, ((BeaconMeasurement) items.get(1)).getRssi(), 0);
    }

    @Test
    public void encryptedFramesDecryptWithKeysFetchedAfterTheScannerWasBuilt() throws Exception {
        // The mapper is built from the store's beacon map before any key is set, so decoding below
        // works only if the mapper sees keys added to that map later.
        BeaconMessageEncryption keyStore = BeaconMessageEncryption.getInstance(RuntimeEnvironment.getApplication());
        mapper = new ScanDataMapper(keyStore.getBeacons());
        // Key id 7 matches the 07 in primary and secondary; unknownKey differs from secondary only
        // in 08 where secondary has 07, and no key with that id is set.
        BeaconEncryptionKey key = new BeaconEncryptionKey(7, Base64.getEncoder().encodeToString(KEY));
        keyStore.setEncryptionKeyData(Collections.singletonList(key));

        String primary = "1affbc010107" + encrypt(UUID) + "0001" + "0002" + "c5";
        String secondary = "16ffbc010207ee" + encrypt(NAMESPACE_INSTANCE);
        String unknownKey = "16ffbc010208ee" + encrypt(NAMESPACE_INSTANCE);
        BeaconScan scan = BeaconScanProcessor.groupBeacons(Arrays.asList(raw("AA:BB:CC:DD:EE:01", -60, primary),
                raw("AA:BB:CC:DD:EE:02", -60, secondary), raw("AA:BB:CC:DD:EE:03", -60, unknownKey)), new LogRecordTime(5L, 6L));
        List<MeasurementItem> items = scan.getItems();
        // The frame with no matching key yields no item, and the two decrypted frames get the same
        // keys as the plain iBeacon and UID frames.
        assertEquals(2, items.size());
        assertEquals(IBEACON_KEY, key(items, 0));
        assertEquals("00112233445566778899:aabbccddeeff", key(items, 1));
    }
}
