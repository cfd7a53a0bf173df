package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import java.util.Map;

/**
 * The vendor's encrypted UID frame: {0xFF, 0xBC, 0x01 (company 0x01BC), 0x02, keyId, txPower,
 * AES-128-ECB(namespace(10) + instance(6))}. The key id picks the registered key.
 */
public final class EncryptedUidDecoder {
    private final Map<Integer, ? extends Beacon> keyStorage;

    public EncryptedUidDecoder(Map<Integer, ? extends Beacon> keyStorage) {
        this.keyStorage = keyStorage;
    }

    public static boolean matches(byte[] field) {
        return field.length == 22 && EncryptedIBeaconDecoder.isVendorFrame(field, 0x02);
    }

    /**
     * Null when the key id is not registered or its key is no AES key.
     */
    public AdvertisementData decode(byte[] field) {
        byte[] id = EncryptedIBeaconDecoder.decrypt(keyStorage.get(field[4] & 255), Arrays.copyOfRange(field, 6, 22));
        return id == null ? null : new UidFrame(field[5], id, 0);
    }
}
