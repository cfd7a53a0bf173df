package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * The Wi-Fi side of the platform that WifiScanner drives: scan requests and results, the scan
 * lock, and the device's configured networks.
 */
public interface WifiAdapter {
    boolean isWifiEnabled();

    boolean hasWakeLockPermission();

    WifiLock createWifiLock(int type, String tag);

    void addScanListener(ScanResultListener listener);

    void removeScanListener(ScanResultListener listener);

    boolean startScan();

    List<KnownNetwork> getConfiguredNetworks();

    boolean disableNetwork(int networkId);

    boolean enableNetwork(int networkId, boolean attemptConnect);

    boolean reconnect();

    String getConnectionInfo();

    interface ScanResultListener {
        void onScanResult(AndroidWifiScan scan);
    }

    interface WifiLock {
        void acquire();

        void release();

        boolean isHeld();
    }

    /**
     * A network the device has configured.
     */
    final class KnownNetwork {
        private final int networkId;
        private final String bssid;
        private final String ssid;

        public KnownNetwork(int networkId, String bssid, String ssid) {
            this.networkId = networkId;
            this.bssid = bssid;
            this.ssid = ssid;
        }

        public int getNetworkId() {
            return networkId;
        }
    }
}
