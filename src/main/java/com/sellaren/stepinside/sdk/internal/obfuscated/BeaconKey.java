package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Identifies one beacon across sightings, e.g. "f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2" for an
 * iBeacon; equal text means the same beacon. It is also the beacon's radio id.
 */
public final class BeaconKey implements IBeaconId {
    private final String value;

    public BeaconKey(String value) {
        this.value = value;
    }

    @Override
    public boolean isBeacon() {
        return true;
    }

    @Override
    public IBeaconId getIBeaconId() {
        return value.matches("[0-9a-fA-F-]{36}:\\d+:\\d+") ? this : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BeaconKey && ((BeaconKey) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
