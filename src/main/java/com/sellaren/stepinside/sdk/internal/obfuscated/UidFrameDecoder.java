package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * UID frames in Service Data: {0x16, 0xAA, 0xFE (service 0xFEAA), 0x00, txPower, namespace(10),
 * instance(6)}, optionally followed by two reserved bytes.
 */
public final class UidFrameDecoder {
    private UidFrameDecoder() {
    }

    public static boolean matches(byte[] field) {
        return field.length >= 20 && field[0] == 0x16 && field[1] == (byte) 0xAA && field[2] == (byte) 0xFE && field[3] == 0x00;
    }

    public static AdvertisementData decode(byte[] field) {
        return new UidFrame(field[4], field, 5);
    }
}
