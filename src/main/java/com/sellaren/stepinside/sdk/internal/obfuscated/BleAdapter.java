package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The platform side of BLE scanning that BleScanner drives: adapter state, raw scans per callback
 * and a wake lock.
 */
public interface BleAdapter {
    void start();

    void stop();

    void addCallback(BleScanCallback callback);

    void removeCallback(BleScanCallback callback);

    boolean isBluetoothEnabled();

    boolean hasLeFeature();

    boolean hasWakeLockPermission();

    WakeLockHandle newWakeLock(int level, String tag);

    /**
     * Receives each advertisement the platform scan sees.
     */
    interface BleScanCallback {
        void onScanResult(LogRecordTime time, String address, int rssi, int txPower, byte[] scanRecord);
    }

    interface WakeLockHandle {
        void acquire();

        void release();

        boolean isHeld();
    }
}
