package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * One advertisement as scanned, with its scan record already split into decoded AD fields.
 */
public final class RawBeacon {
    private final LogRecordTime time;
    private final String address;
    private final int rssi;
    private final List<AdvertisementData> advertisementData;

    public RawBeacon(LogRecordTime time, String address, int rssi, List<AdvertisementData> advertisementData) {
        this.time = time;
        this.address = address;
        this.rssi = rssi;
        this.advertisementData = advertisementData;
    }

    public LogRecordTime getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * The first decoded field of the given type, or null when the record has none.
     */
    public <T extends AdvertisementData> T find(Class<T> type) {
        for (AdvertisementData data : advertisementData) {
            if (type.isInstance(data)) {
                return type.cast(data);
            }
        }
        return null;
    }
}
