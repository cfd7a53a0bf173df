package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The vendor frame 0x04 (see AdvertisementDataParser.decodeServiceData): a plain UID
 * {txPower, namespace(10), instance(6)}.
 */
public final class VendorUidDecoder {
    private VendorUidDecoder() {
    }

    public static boolean matches(byte prefix) {
        return prefix == 0x04;
    }

    /**
     * Null when the data is shorter than 17 bytes.
     */
    public static AdvertisementData decode(byte[] data) {
        return data.length >= 17 ? new UidFrame(data[0], data, 1) : null;
    }
}
