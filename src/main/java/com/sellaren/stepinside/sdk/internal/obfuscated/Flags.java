package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The Flags AD field (type 0x01, one byte of discoverability and BR/EDR bits).
 */
public final class Flags implements AdvertisementData {
    private final int value;

    private Flags(int value) {
        this.value = value;
    }

    public static boolean matches(byte[] field) {
        return field.length == 2 && field[0] == 0x01;
    }

    public static Flags fromBytes(byte[] field) {
        return new Flags(field[1] & 255);
    }

    @Override
    public String toString() {
        return "Flags(" + Integer.toBinaryString(value) + ")";
    }
}
