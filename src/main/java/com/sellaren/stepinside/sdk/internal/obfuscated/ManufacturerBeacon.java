package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A beacon that sends an iBeacon-style identity (proximity UUID, major, minor) in manufacturer
 * data, plain or decrypted; its key is "uuid:major:minor".
 */
public final class ManufacturerBeacon extends ParsedBeacon {
    private ManufacturerBeacon(RawBeacon raw, BeaconKey key, double rssi) {
        super(raw, key, rssi);
    }

    /**
     * Null when the record holds no iBeacon-style field.
     */
    public static ManufacturerBeacon parse(RawBeacon raw) {
        IBeaconData data = raw.find(IBeaconData.class);
        if (data == null) {
            return null;
        }
        return new ManufacturerBeacon(raw, new BeaconKey(data.getProximityUuid() + ":" + data.getMajor() + ":" + data.getMinor()), raw.getRssi());
    }

    @Override
    public BeaconMeasurement withRssi(double rssi) {
        return new ManufacturerBeacon(raw, getKey(), rssi);
    }
}
