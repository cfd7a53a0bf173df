/*
 * Builds IBeaconData from a payload of 16 UUID bytes, a big-endian 16-bit major, a big-endian
 * 16-bit minor and one signed tx-power byte.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class IBeaconData extends IBeaconBase implements AdvertisementData {
    public IBeaconData(ProximityUuid proximityUuid, int major, int minor, int txPower) {
        super(proximityUuid, major, minor, txPower);
    }

    /**
     * Reads two bytes with no length check, so callers must supply at least two.
     */
    public static boolean isIBeaconPrefix(byte[] data) {
        return data[0] == 2 && data[1] == 21;
    }

    public static IBeaconData parseIBeacon(byte[] data) {
        byte[] copyOfRange = Arrays.copyOfRange(data, 0, 16);
        ProximityUuid proximityUuid = new ProximityUuid(copyOfRange);
        // Example: bytes 0x01, 0x02 give 1*256 + 2 = 258; masking with 255 keeps each byte
        // unsigned.
        int major = ((data[16] & 255) * 256) + (data[17] & 255);
        int minor = ((data[18] & 255) * 256) + (data[19] & 255);
        // Stays signed, so byte 0xC5 becomes -59.
        byte txPower = data[20];
        return new IBeaconData(proximityUuid, major, minor, txPower);
    }
}
