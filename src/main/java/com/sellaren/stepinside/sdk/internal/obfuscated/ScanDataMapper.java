package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

/**
 * Turns a raw sighting into a RawBeacon by decoding its scan record; encrypted frames are
 * decrypted with the registered keys.
 */
public final class ScanDataMapper {
    private final AdvertisementDataParser parser;

    public ScanDataMapper(Map<Integer, Beacon> registeredBeacons) {
        this.parser = new AdvertisementDataParser(registeredBeacons);
    }

    public RawBeacon map(LogRecordTime time, String address, int txPower, int rssi, byte[] scanRecord) {
        return new RawBeacon(time, address, rssi, parser.parseScanRecord(scanRecord));
    }
}
