package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A beacon known by the 16-bit service UUID of its service data (other than a UID or URL frame),
 * together with its device address.
 */
public final class ServiceBeacon extends ParsedBeacon {
    private ServiceBeacon(RawBeacon raw, BeaconKey key, double rssi) {
        super(raw, key, rssi);
    }

    /**
     * Null when the record holds no service data.
     */
    public static ServiceBeacon parse(RawBeacon raw) {
        ServiceData data = raw.find(ServiceData.class);
        if (data == null) {
            return null;
        }
        return new ServiceBeacon(raw, new BeaconKey(String.format("%04x@%s", data.getServiceUuid(), raw.getAddress())), raw.getRssi());
    }

    @Override
    public BeaconMeasurement withRssi(double rssi) {
        return new ServiceBeacon(raw, getKey(), rssi);
    }
}
