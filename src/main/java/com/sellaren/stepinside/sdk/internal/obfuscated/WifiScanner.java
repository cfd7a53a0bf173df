package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a chain of wifi scans, where each result schedules the next. A 5 s watchdog restarts
 * scanning when results stop arriving.
 */
public class WifiScanner {
    private WifiAdapter wifiAdapter;
    private WifiAdapter.WifiLock wifiLock = null;
    private int staleCount = 0;
    private boolean timeoutNotified = false;
    private long lastScanTime = 0;
    private long lastScanStartNanos = 0;
    private DataBus dataBus = DataBus.getInstance();
    private Timer scanTimer;
    private List<WifiAdapter.KnownNetwork> knownNetworks;
    private Handler handler = new Handler();
    private long scanIntervalMillis = 0;
    private boolean scheduled = false;
    private int remainingBurst = 0;
    private int burstCount = 0;
    private boolean started = false;
    private boolean eventsEnabled = false;
    private boolean disableKnownNetworks = false;

    public WifiScanner(Context context) {
        wifiAdapter = new AndroidWifiAdapter(context);
    }

    private void beginScanning() {
        // Nothing happens when wifi is off, and nothing here retries later; a later start call
        // must try again.
        if (!started && wifiAdapter.isWifiEnabled()) {
            started = true;
            timeoutNotified = false;
            if (disableKnownNetworks) {
                // Known networks are disabled before scanning starts and are re-enabled in stop().
                disableNetworks();
            }

            if (wifiAdapter.hasWakeLockPermission()) {
                wifiLock = wifiAdapter.createWifiLock(WifiManager.WIFI_MODE_SCAN_ONLY, "WIFI_MODE_SCAN_ONLY_tag");
                wifiLock.acquire();
            }

            wifiAdapter.addScanListener(scanCallback);
            // The first scan starts immediately; later scans are chained from scanCallback.
            scanNow();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // A scan is stale when no new one has started within interval + 5 s, e.g.
                    // 30000 ms gives 35 s, or 3.5e10 ns. A retry keeps the last chained start
                    // time, so while stale a retry happens every 5 s tick.
                    long scanDuration = (System.nanoTime() - lastScanStartNanos);
                    double maxScanDuration = (scanIntervalMillis + 5000L) * 1e6; // add 5s and convert to nanos

                    if (scanDuration > maxScanDuration) {
                        long chainedScanStartNanos = lastScanStartNanos;
                        scanNow();
                        lastScanStartNanos = chainedScanStartNanos;
                        // staleCount is checked before it is incremented, so the stale event fires
                        // on the fourth consecutive stale tick, at most once per beginScanning.
                        if (staleCount >= 3) {
                            if (!timeoutNotified && eventsEnabled) {
                                EventDispatcher.dispatchWifiStale();
                                timeoutNotified = true;
                            }
                        }
                        staleCount++;
                    } else {
                        // A fresh tick resets the counter but leaves timeoutNotified set.
                        staleCount = 0;
                    }
                }
            };
            scanTimer = new Timer();
            scanTimer.scheduleAtFixedRate(timerTask, 0, 5000);
        }
    }

    private void scanNow() {
        // This local shadows the field and is only logged. The start time is recorded even when
        // startScan fails, so the watchdog measures from the attempt.
        boolean started = wifiAdapter.startScan();
        dataBus.post("wifi.startScan(): " + started);
        lastScanStartNanos = System.nanoTime();
    }

    private void disableNetworks() {
        // The list is kept so restoreNetworks re-enables exactly these ids. A null result means
        // nothing is disabled and nothing is restored.
        knownNetworks = wifiAdapter.getConfiguredNetworks();
        if (knownNetworks == null) {
            return;
        }
        for (int i = 0; i < knownNetworks.size(); i++) {
            wifiAdapter.disableNetwork(knownNetworks.get(i).getNetworkId());
        }
    }

    private void restoreNetworks() {
        if (knownNetworks == null) {
            return;
        }
        for (int i = 0; i < knownNetworks.size(); i++) {
            wifiAdapter.enableNetwork(knownNetworks.get(i).getNetworkId(), false);
        }
        wifiAdapter.reconnect();
    }

    /**
     * While remainingBurst is above 0, the next scan starts with no delay. Otherwise the counter
     * reloads and the delay fills the steady interval measured from the last scan start. E.g.
     * interval 10000 ms with a callback after 2500 ms gives 7500 ms; interval 0 with a callback
     * after 200 ms gives 400 ms.
     */
    private void scheduleNextScan() {
        long callbackTime = (System.nanoTime() - lastScanStartNanos);
        long delay;

        if (remainingBurst > 0) {
            delay = 0;
            remainingBurst--;
        } else {
            remainingBurst = burstCount;

            int callbackTimeMillis = (int) (callbackTime / 1e6);
            // Keep scans at least 600 ms apart
            delay = Math.max(600 - callbackTimeMillis, 0);
            delay = Math.max(scanIntervalMillis - callbackTimeMillis, delay);
        }

        // Marks a pending post so setScanSchedule can replace it.
        scheduled = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduled = false;
                scanNow();
            }
        }, delay);
    }

    private WifiAdapter.ScanResultListener scanCallback = new WifiAdapter.ScanResultListener() {
        @Override
        public void onScanResult(AndroidWifiScan scan) {
            dataBus.post(wifiAdapter.getConnectionInfo());
            dataBus.post(scan);
            if (eventsEnabled) {
                EventDispatcher.dispatchWifiScan(scan);
            }
            // Scheduling from each result is what keeps the scan chain going.
            scheduleNextScan();

            lastScanTime = scan.getLogRecordTime().value;
        }
    };

    public void startScanning() {
        start(false);
    }

    /**
     * Configure scan steady states
     *
     * @param scanIntervalMillis when in steady scanning state, this is the time in between
     *                           scanning
     * @param burstCount         how many consecutive scans to do after switching to the burst state
     */
    public void setScanSchedule(long scanIntervalMillis, int burstCount) {
        this.scanIntervalMillis = scanIntervalMillis;
        // A new schedule also restarts the burst, so each state change begins with a fresh burst.
        this.remainingBurst = burstCount;
        this.burstCount = burstCount;

        if (scheduled) {
            // Clears every pending post on this handler, then reschedules using the new interval
            // counted from the last scan start.
            handler.removeCallbacksAndMessages(null);
            scheduleNextScan();
        }
    }

    /**
     * Starts the Wifi scanner internally
     *
     * @param disableKnownNetworks true to disconnect from all known networks when scanning
     */
    public void start(boolean disableKnownNetworks) {
        eventsEnabled = true;
        this.disableKnownNetworks = disableKnownNetworks;
        beginScanning();
    }

    /**
     * Stops the wifi scanner
     */
    public void stop() {
        // Only undoes work done by beginScanning; a scanner that never started is left untouched.
        if (!started) {
            return;
        }
        wifiAdapter.removeScanListener(scanCallback);
        // Drops a pending next scan; beginScanning starts the chain again with its first scan.
        handler.removeCallbacksAndMessages(null);
        scheduled = false;
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer.purge();
        }

        if (disableKnownNetworks) {
            // connect to known networks
            restoreNetworks();
        }
        // The lock is null when wake-lock permission was missing at start.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        started = false;
    }

    /**
     * @return True if the Wifi is enabled
     */
    public boolean isWifiEnabled() {
        return wifiAdapter.isWifiEnabled();
    }
}
