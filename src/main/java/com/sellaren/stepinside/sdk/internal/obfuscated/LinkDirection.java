package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Which way a link may be walked; the byte is its code in network-core.bin.
 */
public enum LinkDirection {
    BOTH, START_TO_END, END_TO_START;

    public static LinkDirection fromValue(byte value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown link direction " + value);
        }
        return values()[value];
    }
}
