package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A radio's short number in the map archive; quantities.json maps it to the radio id.
 */
public final class BeaconUid {
    private int value;

    public BeaconUid(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeaconUid && ((BeaconUid) o).value == value;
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
