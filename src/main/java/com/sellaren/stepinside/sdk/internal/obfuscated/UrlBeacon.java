package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A beacon that sends a URL frame; the URL is its key.
 */
public final class UrlBeacon extends ParsedBeacon {
    private UrlBeacon(RawBeacon raw, BeaconKey key, double rssi) {
        super(raw, key, rssi);
    }

    /**
     * Null when the record holds no URL frame.
     */
    public static UrlBeacon parse(RawBeacon raw) {
        UrlFrame frame = raw.find(UrlFrame.class);
        return frame == null ? null : new UrlBeacon(raw, new BeaconKey(frame.getUrl()), raw.getRssi());
    }

    @Override
    public BeaconMeasurement withRssi(double rssi) {
        return new UrlBeacon(raw, getKey(), rssi);
    }
}
