package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * A UID frame: transmit power at 0 m, a 10-byte namespace and a 6-byte instance.
 */
public final class UidFrame implements AdvertisementData {
    private final int txPower;
    private final byte[] namespace;
    private final byte[] instance;

    /**
     * Reads namespace and instance from the 16 bytes at offset.
     */
    public UidFrame(int txPower, byte[] data, int offset) {
        this.txPower = txPower;
        this.namespace = Arrays.copyOfRange(data, offset, offset + 10);
        this.instance = Arrays.copyOfRange(data, offset + 10, offset + 16);
    }

    /**
     * "namespace:instance" in hex.
     */
    public String getId() {
        return ByteFormatter.format(namespace) + ":" + ByteFormatter.format(instance);
    }

    @Override
    public String toString() {
        return "UidFrame(" + getId() + ", txPower=" + txPower + ")";
    }
}
