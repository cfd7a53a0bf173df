package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A registered beacon message key: the AES key that beacons name by key id in their encrypted
 * frames (see EncryptedIBeaconDecoder and EncryptedUidDecoder).
 */
public final class Beacon {
    private final byte[] key;

    public Beacon(byte[] key) {
        this.key = key;
    }

    public byte[] getKey() {
        return key;
    }
}
