package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Scans in cycles. Each cycle starts the raw scan, flushes collected beacons to listeners every
 * base delay, stops the raw scan at the max delay, then waits overdue millis before the next
 * cycle. The no-argument Handlers bind to the constructing thread's Looper.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleScanner {
    /**
     * List of scan result listeners.
     */
    private List<ScanListener> listeners;

    /**
     * Initiates scan cycles.
     */
    private final Handler scanHandler;

    /**
     * Runs the scan steps within a cycle.
     */
    private final Handler cycleHandler;

    /**
     * Request the device to stop scanning.
     */
    private final Handler cycleEndHandler;

    /**
     * Remaining scan steps in the current cycle.
     */
    private int scanCount;

    /**
     * Platform scanner implementation instance.
     */
    private BleAdapter scanner;

    /**
     * Converts raw scan data to beacons.
     */
    private ScanDataMapper scanDataMapper;

    /**
     * Controls the duration and the amount of scanning done during 1 second.
     */
    private ScanThrottle timing;

    /**
     * Runs a single scan step of the current cycle.
     */
    Runnable scanCycleRunnable;

    private int cycleCounter;
    private final TelemetryClient logger = Telemetry.getTelemetryClient();

    /**
     * Lists beacons that are waiting to be published in the current burst.
     */
    private List<RawBeacon> pendingBeacons;

    /**
     * True when beacons are being scanned.
     */
    private boolean scanning;

    /**
     * True while the internal scanner is running.
     */
    private boolean rawScanRunning;

    /**
     * Keeps the CPU awake while beacon scanning is ongoing.
     */
    private BleAdapter.WakeLockHandle wakeLock;

    /**
     * Used to supply scan callbacks to the platform scanner implementation.
     */
    private BleAdapter.BleScanCallback beaconListener;

    /**
     * Counts the published bursts since scanning was started.
     */
    private long scanRound;

    /**
     * @param context Application context
     * @param registeredBeacons A list of physical beacons that are known
     */
    public BleScanner(Context context, Map<Integer, Beacon> registeredBeacons) {
        // Default window is 1300 ms.
        this(context, 1300L, registeredBeacons);
    }

    /**
     * @param context Application context
     * @param scanWindowMillis Approximate maximum duration of Bluetooth scanning, in ms
     * @param registeredBeacons A list of physical beacons that are known
     */
    public BleScanner(Context context, long scanWindowMillis, Map<Integer, Beacon> registeredBeacons) {
        this(new BleScannerImpl(context), new ScanThrottle(scanWindowMillis), registeredBeacons);
    }

    /**
     * @param scanner Pass the internal scanner to be used
     * @param timing Sets duration and throttling parameters
     * @param registeredBeacons A list of physical beacons that are known
     */
    private BleScanner(BleAdapter scanner, ScanThrottle timing, Map<Integer, Beacon> registeredBeacons) {
        this.listeners = new ArrayList<ScanListener>();
        this.scanHandler = new Handler();
        this.cycleHandler = new Handler();
        this.cycleEndHandler = new Handler();
        this.scanning = false;
        this.rawScanRunning = false;
        this.wakeLock = null;
        // The platform scanner reaches this object only through a weak reference, so the
        // registered callback does not keep it alive.
        this.beaconListener = new WeakScanListener(this);
        this.cycleCounter = 0;
        this.scanRound = 0L;
        // Each step flushes, then reposts itself while scanCount stays above 0. With a step count
        // of 3, this runnable flushes three times, and the end-of-cycle task adds a fourth flush.
        this.scanCycleRunnable = new Runnable() {
            @Override
            public void run() {
                flushPendingBeacons();
                if (cycleCounter > 0) {
                    --cycleCounter;
                } else {
                    cycleCounter = BleScanner.this.timing.getBurstCount();
                }

                BleScanner.this.scanCount--;
                if (BleScanner.this.scanCount > 0) {
                    synchronized (BleScanner.this) {
                        pendingBeacons = new ArrayList<RawBeacon>();
                    }
                    cycleHandler.postDelayed(scanCycleRunnable, BleScanner.this.timing.getBaseDelayMillis());
                }
            }
        };
        this.scanner = scanner;
        this.timing = timing;
        this.scanDataMapper = new ScanDataMapper(registeredBeacons);

        // The wake lock is created at construction when permitted. start() acquires it and stop()
        // releases it.
        if (this.scanner.hasWakeLockPermission()) {
            wakeLock = this.scanner.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BleScanWakeLock");
        }
    }

    /**
     * Called when the internal scanner implementation discovers a single beacon.
     */
    private synchronized void onRawBeacon(LogRecordTime beaconTime, String beaconAddress, int signalStrength, int transmissionPower, byte[] beaconData) {
        // Every sighting is stored on the DataBus even when not scanning; only the pending batch
        // is gated by scanning.
        BeaconLogRecord record = new BeaconLogRecord(beaconTime, "", beaconAddress, transmissionPower, signalStrength, beaconData);
        DataBus.getInstance().store(record);

        if (!scanning) {
            return;
        }

        pendingBeacons.add(scanDataMapper.map(beaconTime, beaconAddress, transmissionPower, signalStrength, beaconData));
    }

    /**
     * Notifies observers of new beacons in the current burst.
     */
    private synchronized void notifyListeners(List<RawBeacon> beacons) {
        for (ScanListener listener : listeners) {
            listener.onScanResult(beacons);
        }
    }

    /**
     * Start scanning for beacons.
     * Scan stops after a time, defined by scanWindowMillis.
     */
    private void startScanCycle() {
        // Does nothing once stop() has cleared scanning, which ends the chain of cycles.
        synchronized (this) {
            if (!scanning) {
                return;
            }

            startRawScan();

            this.scanCount = timing.getStepCount();
            this.cycleCounter = timing.getBurstCount();

            synchronized (this) {
                pendingBeacons = new ArrayList<RawBeacon>();
            }

            if (this.scanCount > 0) {
                this.cycleHandler.postDelayed(this.scanCycleRunnable, this.timing.getBaseDelayMillis());
            }

            cycleEndHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flushPendingBeacons();
                    stopRawScan();

                    // Level 0 means unlimited. Otherwise scanning stops once scanRound, which
                    // counts every flush, reaches the level. For example, level 10 with four
                    // flushes per cycle stops after the third cycle at 12.
                    boolean unlimitedRounds = timing.getLevel() == 0;
                    boolean continuousScan = (unlimitedRounds || (timing.getLevel() - scanRound) > 0);

                    if (continuousScan) {
                        scheduleNextCycle();
                    } else {
                        BleScanner.this.stop();
                    }
                }
            }, this.timing.getMaxDelayMillis());
        }
    }

    /**
     * Waits for the time interval between scan bursts to elapse.
     */
    private void scheduleNextCycle() {
        // A stop between cycles is not undone by a late reschedule.
        if (!scanning) {
            return;
        }

        this.scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScanCycle();
            }
        }, this.timing.getOverdueMillis());
    }

    /**
     * Start the internal scanner.
     */
    private void startRawScan() {
        // setScanWindow reschedules only while this flag is false, which is between stopRawScan
        // and the next startRawScan.
        rawScanRunning = true;

        if (scanner.isBluetoothEnabled()) {
            scanner.addCallback(beaconListener);
        }
    }

    /**
     * Stop the internal scanner.
     */
    private void stopRawScan() {
        if (scanner.isBluetoothEnabled()) {
            try {
                scanner.removeCallback(beaconListener);
            } catch (NullPointerException npe) {
                logger.log(ErrorCode.ANDROID_BLE_MANAGER_CORE__NULLPOINTER_STOP_SCAN, npe);
            }
        }
        rawScanRunning = false;
    }

    /**
     * Emits accumulated beacons to registered listeners.
     */
    private void flushPendingBeacons() {
        synchronized (this) {

            synchronized (this) {
                // Counts flushes, not cycles; the level check at the end of each cycle compares
                // against this.
                scanRound += 1;
            }

            // A new list is swapped in before notifying. Sightings that arrive during notification
            // then go to the next batch, and listeners get a list this class no longer adds to.
            List<RawBeacon> beacons = pendingBeacons;
            pendingBeacons = new ArrayList<RawBeacon>();
            notifyListeners(beacons);
        }
    }

    /**
     * Stop scanning.
     */
    public void stop() {
        if (!scanning) {
            return;
        }

        synchronized (this) {
            scanning = false;

            // Drops the next cycle, pending steps and the end-of-cycle task; start() begins a new
            // cycle.
            scanHandler.removeCallbacksAndMessages(null);
            cycleHandler.removeCallbacksAndMessages(null);
            cycleEndHandler.removeCallbacksAndMessages(null);

            stopRawScan();
            scanner.stop();
            pendingBeacons = new ArrayList<RawBeacon>();

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Start continuous beacon scanning.
     */
    public void start(int level) {
        // Repeat calls while scanning are ignored and keep the current level.
        if (scanning) {
            return;
        }

        synchronized (this) {
            // Resets the flush count so the level counts from this start.
            this.scanRound = 0L;
        }

        scanning = true;
        scanner.start();

        timing.setLevel(level);

        // Released first if held, so the lock is held by one fresh acquire.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock.acquire();
        }

        startScanCycle();
    }

    /**
     * Controls the duration and the amount of scanning done during 1 second.
     * @param millis The maximum amount of time to scan in 1 second, in milliseconds
     * @param steps The amount of scan steps (bursts) to perform during that second
     */
    public void setScanWindow(long millis, int steps) {
        // New values always go to timing. Pending cycles and steps are dropped and a new cycle
        // scheduled only when no raw scan is running.
        timing.scheduleNext(millis, steps);

        if (!this.rawScanRunning) {
            scanHandler.removeCallbacksAndMessages(null);
            cycleHandler.removeCallbacksAndMessages(null);
            scheduleNextCycle();
        }
    }

    /**
     * Add a listener for scan results.
     */
    public synchronized void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a listener previously added by addListener().
     */
    public synchronized void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return True if Bluetooth is switched on
     */
    public boolean isAdapterReady() {
        return scanner != null && scanner.isBluetoothEnabled();
    }

    /**
     * @return True if the device has the Bluetooth LE feature
     */
    public boolean hasLeFeature() {
        return scanner.hasLeFeature();
    }

    /**
     * Delegates scan results to a listener.
     */
    private static class WeakScanListener implements BleAdapter.BleScanCallback {
        private final WeakReference<BleScanner> scanner;

        public WeakScanListener(BleScanner scanner) {
            this.scanner = new WeakReference<BleScanner>(scanner);
        }

        @Override
        public void onScanResult(LogRecordTime beaconTime, String beaconAddress, int rssi, int txPower, byte[] data) {
            BleScanner scanner = this.scanner.get();
            if (scanner != null) {
                scanner.onRawBeacon(beaconTime, beaconAddress, rssi, txPower, data);
            }
        }
    }
}
