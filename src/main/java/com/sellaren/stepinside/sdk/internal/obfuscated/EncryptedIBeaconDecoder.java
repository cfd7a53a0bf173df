package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The vendor's encrypted iBeacon frame: {0xFF, 0xBC, 0x01 (company 0x01BC), 0x01, keyId,
 * AES-128-ECB(uuid)(16), major(2), minor(2), txPower}. The key id picks the registered key.
 */
public final class EncryptedIBeaconDecoder {
    private final Map<Integer, ? extends Beacon> keyStorage;

    public EncryptedIBeaconDecoder(Map<Integer, ? extends Beacon> keyStorage) {
        this.keyStorage = keyStorage;
    }

    public static boolean matches(byte[] field) {
        return field.length == 26 && isVendorFrame(field, 0x01);
    }

    /**
     * Null when the key id is not registered or its key is no AES key.
     */
    public AdvertisementData decode(byte[] field) {
        byte[] uuid = decrypt(keyStorage.get(field[4] & 255), Arrays.copyOfRange(field, 5, 21));
        if (uuid == null) {
            return null;
        }
        int major = ((field[21] & 255) << 8) | (field[22] & 255);
        int minor = ((field[23] & 255) << 8) | (field[24] & 255);
        return new IBeaconData(new ProximityUuid(uuid), major, minor, field[25]);
    }

    static boolean isVendorFrame(byte[] field, int frame) {
        return field[0] == (byte) 0xFF && field[1] == (byte) 0xBC && field[2] == 0x01 && field[3] == frame;
    }

    /**
     * Decrypts one 16-byte block, or gives null without a usable key.
     */
    static byte[] decrypt(Beacon beacon, byte[] block) {
        if (beacon == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(beacon.getKey(), "AES"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            return null;
        }
    }
}
