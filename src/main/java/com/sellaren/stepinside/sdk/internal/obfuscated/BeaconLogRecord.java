/*
 * Holds one BLE sighting with its record time for logging. It has no getters, so toString is its
 * only output.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * One BLE sighting as the scanner saw it: name, address, transmission power, RSSI and raw data.
 */
public final class BeaconLogRecord {
    private final LogRecordTime time;
    private final String name;
    private final String address;
    private final int txPower;
    private final int rssi;
    private final byte[] data;

    public BeaconLogRecord(LogRecordTime time, String name, String address, int txPower, int rssi, byte[] data) {
        this.time = time;
        this.name = name;
        this.address = address;
        this.txPower = txPower;
        this.rssi = rssi;
        // The byte array is kept as passed in, so later changes by the caller show in this record.
        this.data = data;
    }

    @Override
    public String toString() {
        // Arrays.toString lists the bytes as signed decimals, e.g. [2, -1], and prints null for a
        // null array.
        return "BeaconLogRecord[" + time + ": " + name + ", " + address + ", " + txPower + ", " + rssi + ", " + Arrays.toString(data) + "]";
    }
}
