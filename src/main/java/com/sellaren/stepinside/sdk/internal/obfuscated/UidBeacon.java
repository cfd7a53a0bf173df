package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A beacon that sends a UID frame (10-byte namespace, 6-byte instance), plain or decrypted.
 */
public final class UidBeacon extends ParsedBeacon {
    private UidBeacon(RawBeacon raw, BeaconKey key, double rssi) {
        super(raw, key, rssi);
    }

    /**
     * Null when the record holds no UID frame.
     */
    public static UidBeacon parse(RawBeacon raw) {
        UidFrame frame = raw.find(UidFrame.class);
        return frame == null ? null : new UidBeacon(raw, new BeaconKey(frame.getId()), raw.getRssi());
    }

    @Override
    public BeaconMeasurement withRssi(double rssi) {
        return new UidBeacon(raw, getKey(), rssi);
    }
}
