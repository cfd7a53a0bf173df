package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A sighting whose record matched no beacon format; it is known by its device address.
 */
public final class FallbackBeacon extends ParsedBeacon {
    public FallbackBeacon(RawBeacon raw) {
        this(raw, raw.getRssi());
    }

    private FallbackBeacon(RawBeacon raw, double rssi) {
        super(raw, new BeaconKey(raw.getAddress()), rssi);
    }

    @Override
    public BeaconMeasurement withRssi(double rssi) {
        return new FallbackBeacon(raw, rssi);
    }
}
