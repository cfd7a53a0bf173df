package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A floor number of a building map; 0 is the ground floor and negative numbers are below it.
 */
public final class FloorLevel {
    private final int value;

    public FloorLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloorLevel && ((FloorLevel) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
