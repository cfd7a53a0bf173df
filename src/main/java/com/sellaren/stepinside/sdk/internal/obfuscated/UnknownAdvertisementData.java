package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An AD field (type byte and body) that no decoder understood.
 */
public final class UnknownAdvertisementData implements AdvertisementData {
    private final byte[] field;

    public UnknownAdvertisementData(byte[] field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return "UnknownAdvertisementData(" + ByteFormatter.format(field) + ")";
    }
}
