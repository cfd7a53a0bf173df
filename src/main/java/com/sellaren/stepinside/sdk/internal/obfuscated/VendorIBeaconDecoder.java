package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The vendor frame 0x03 (see AdvertisementDataParser.decodeServiceData): a plain iBeacon-style
 * identity {uuid(16), major(2), minor(2), txPower}.
 */
public final class VendorIBeaconDecoder {
    private VendorIBeaconDecoder() {
    }

    public static boolean matches(byte prefix) {
        return prefix == 0x03;
    }

    /**
     * Null when the data is shorter than 21 bytes.
     */
    public static AdvertisementData decode(byte[] data) {
        return data.length >= 21 ? IBeaconData.parseIBeacon(data) : null;
    }
}
