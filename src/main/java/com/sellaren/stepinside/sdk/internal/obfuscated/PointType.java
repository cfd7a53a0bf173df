package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What a network point is; the byte is its code in network-core.bin. Floors change only at
 * stairs and elevators.
 */
public enum PointType {
    NORMAL, STAIRS, ELEVATOR;

    public static PointType fromValue(byte value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown point type " + value);
        }
        return values()[value];
    }
}
