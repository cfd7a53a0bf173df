package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Map;

public class BeaconScanController {
    /**
     * Used to store measured beacon data.
     */
    private final DataBus dataStore;

    /**
     * Platform scanner implementation instance.
     */
    private BleScanner bleScanner;

    /**
     * Used to listen on results from the BeaconScanner.
     */
    private ScanListener scanListener;

    /**
     * Controls beacon scanning.
     */
    public BeaconScanController(Context context, TrackerConfig scannerConfig, Map<Integer, Beacon> registeredBeacons) {
        dataStore = DataBus.getInstance();
        bleScanner = null;
        scanListener = new ScanListener() {
            @Override
            public void onScanResult(final List<RawBeacon> beacons) {
                // Results go to the background executor, so grouping and storing don't run on the
                // thread that delivered the scan.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        onBeaconsScanned(beacons);
                    }
                });
            }
        };

        // Below API 18 no scanner is created and bleScanner stays null. startScanning,
        // setScanWindow and stopScanning then do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        initScanner(new BleScanner(context, registeredBeacons), scannerConfig);
    }

    private void initScanner(BleScanner scanner, TrackerConfig scannerConfig) {
        bleScanner = scanner;
        // Starts with the configured window and 0 bursts.
        bleScanner.setScanWindow(scannerConfig.getScanWindowMillis(), 0);
    }

    private void onBeaconsScanned(List<RawBeacon> beacons) {
        // One timestamp is taken for the whole batch.
        BeaconScan scan = BeaconScanProcessor.groupBeacons(beacons, new LogRecordTime());
        dataStore.store(scan);
        DataListenerRegistry.publish(scan);
    }

    /**
     * Starts beacon scanning.
     */
    public void startScanning() {
        if (bleScanner != null) {
            // Level 0 lets the scanner run rounds without limit.
            bleScanner.start(0);
            bleScanner.addListener(scanListener);
        }
    }

    /**
     * Controls the duration and the amount of scanning done during 1 second.
     */
    public void setScanWindow(long millisPerSecond, int scanningBursts) {
        if (bleScanner != null) {
            bleScanner.setScanWindow(millisPerSecond, scanningBursts);
        }
    }

    /**
     * Stops scanning.
     */
    public void stopScanning() {
        if (bleScanner != null) {
            bleScanner.stop();
            bleScanner.removeListener(scanListener);
        }
    }

    /**
     * @return true if the device has Bluetooth LE, so that the SDK is able to scan for beacons.
     */
    public boolean isAvailable() {
        // bleScanner is null only below API 18, so this check also guards the call below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        return bleScanner.hasLeFeature();
    }

    /**
     * @return true if bluetooth is switched on.
     */
    public boolean isBleEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        return bleScanner.isAdapterReady();
    }
}
