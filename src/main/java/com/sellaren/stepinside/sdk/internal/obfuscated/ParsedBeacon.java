/*
 * Base for decoded beacon readings: a subclass passes in the raw sighting, the beacon key and the
 * RSSI, and this class serves them through both the beacon and the generic measurement contracts.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A beacon reading decoded from one RawBeacon: the sighting's time and RSSI under the beacon's key.
 */
public abstract class ParsedBeacon implements BeaconMeasurement {
    protected final RawBeacon raw;
    private final BeaconKey key;
    private final double rssi;

    protected ParsedBeacon(RawBeacon raw, BeaconKey key, double rssi) {
        this.raw = raw;
        this.key = key;
        this.rssi = rssi;
    }

    @Override
    public BeaconKey getKey() {
        return key;
    }

    /**
     * The key doubles as the radio id, so code keyed by RadioId, such as OutlierFilter's history,
     * tracks the beacon by its key.
     */
    @Override
    public RadioId getRadioId() {
        return key;
    }

    @Override
    public double getRssi() {
        return rssi;
    }

    @Override
    public double getLevel() {
        // Level and RSSI are the same value in dBm.
        return rssi;
    }

    @Override
    public long getTimestamp() {
        // The time is the raw sighting's, in nanoseconds.
        return raw.getTime().timestampNanos;
    }

    @Override
    public SourceType getSource() {
        return SourceType.BLE;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + key + ", " + rssi + " dBm]";
    }
}
