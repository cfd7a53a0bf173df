/*
 * Serves BLE scans, wake locks and capability checks to the SDK. Each backend keeps a map from a
 * client callback to a closure that stops that callback's platform scan, and stopScan uses this
 * map. A result is stamped with its record time on the platform callback thread, then handed to
 * the client on the shared executor, which the backends reach only through a weak reference. start
 * must run before addCallback, because without a handler the start request is dropped and no scan
 * begins.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Wraps Android BLE scanning behind BleAdapter and picks a backend by API level. Scan start and
 * stop run on a dedicated handler thread, and results are delivered on a single-thread executor.
 */
internal class BleScannerImpl constructor(private val context: Context) : BleAdapter {
    /**
     * Null before start and after stop; while it is null, addCallback does nothing.
     */
    private var scanHandler: Handler? = null
    private var scanThread: HandlerThread? = null
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * Shared by both backends, so results for every callback are delivered one at a time in
     * submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Read again on each access, so the backends see the current adapter, or null when Bluetooth
     * is unavailable.
     */
    private val bluetoothAdapter: BluetoothAdapter?
        get() = bluetoothManager.adapter
    private val backend = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        LollipopScanner({ bluetoothAdapter }, WeakReference(executor))
    } else {
        LegacyLeScanner({ bluetoothAdapter }, WeakReference(executor))
    }

    override fun newWakeLock(level: Int, tag: String): BleAdapter.WakeLockHandle {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(level, tag)
        return object : BleAdapter.WakeLockHandle {
            override fun acquire() = wakeLock.acquire()
            override fun release() = wakeLock.release()
            override fun isHeld(): Boolean = wakeLock.isHeld
        }
    }

    override fun start(){
        // Calling stop first lets start be called again: any earlier thread is quit before the new
        // one replaces it.
        stop()
        scanThread = HandlerThread("BleScanThread")
        scanThread?.start()
        // The looper can be read here because the thread was started on the line above.
        scanHandler = Handler(scanThread!!.looper)
    }

    override fun addCallback(callback: BleAdapter.BleScanCallback) {
        // Only queues the request; with no handler the call returns without starting a scan.
        scanHandler?.post { backend.startScan(callback) }
    }

    override fun stop() {
        // quitSafely still delivers messages that are already due, so stop requests posted just
        // before it still run.
        scanThread?.quitSafely()
        scanHandler = null
        scanThread = null
    }

    override fun removeCallback(callback: BleAdapter.BleScanCallback) {
        // After stop the scan thread is gone, so a scan still running is stopped here at once.
        scanHandler?.post { backend.stopScan(callback) } ?: backend.stopScan(callback)
    }

    @SuppressLint("MissingPermission")
    override fun isBluetoothEnabled(): Boolean {
        val adapter = bluetoothAdapter
        // Permission is checked first, so the adapter is examined only when it is granted, and all
        // four conditions must hold.
        return PermissionChecker.isGranted(context) &&
                adapter != null &&
                adapter.isEnabled &&
                adapter.state == BluetoothAdapter.STATE_ON
    }

    override fun hasLeFeature(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    override fun hasWakeLockPermission(): Boolean {
        return context.packageManager.checkPermission(Manifest.permission.WAKE_LOCK, context.packageName) == PackageManager.PERMISSION_GRANTED
    }

    private interface ScannerBackend {
        fun startScan(callback: BleAdapter.BleScanCallback)
        fun stopScan(callback: BleAdapter.BleScanCallback)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private class LegacyLeScanner(
        private val bluetoothAdapter: () -> BluetoothAdapter?,
        private val leScanCallbackExecutor: WeakReference<ExecutorService?>
    ) : ScannerBackend {
        /**
         * Maps each client callback to the action that stops its scan. It is only touched from
         * tasks posted to scanHandler, or after stop by removeCallback.
         */
        private val callbacks = mutableMapOf<BleAdapter.BleScanCallback, () -> Unit>()

        override fun startScan(callback: BleAdapter.BleScanCallback) {
            bluetoothAdapter.invoke()?.let { btAdapter ->
                val bluetoothCallback = BluetoothAdapter.LeScanCallback { bleDevice, rssi, scanRecord ->
                    val recordTime = LogRecordTime()
                    // If the executor has been collected, the result is dropped.
                    leScanCallbackExecutor.get()?.submit {
                        // The legacy callback reports no transmit power, so TX_POWER_NOT_PRESENT
                        // is passed in its place.
                        callback.onScanResult(recordTime, bleDevice.address, rssi, ScanResult.TX_POWER_NOT_PRESENT, scanRecord)
                    }
                }
                // The stop closure is stored before the scan starts; if starting throws, the entry
                // is removed, so the map keeps only scans that started.
                callbacks[callback] = { btAdapter.stopLeScan(bluetoothCallback) }
                try {
                    btAdapter.startLeScan(bluetoothCallback)
                } catch (e: Exception) {
                    callbacks.remove(callback)
                }
            }
        }

        override fun stopScan(callback: BleAdapter.BleScanCallback) {
            // remove hands back the closure only once, so a second stopScan for the same callback
            // does nothing, and errors from the platform stop are ignored.
            callbacks.remove(callback)?.let {
                try {
                    it.invoke()
                } catch (e: Exception) {

                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class LollipopScanner(
        private val bluetoothAdapter: () -> BluetoothAdapter?,
        private val leScanCallbackExecutor: WeakReference<ExecutorService?>
    ) : ScannerBackend {
        private val callbacks = mutableMapOf<BleAdapter.BleScanCallback, () -> Unit>()
        /**
         * Low-latency mode with a report delay of zero delivers each result on its own through
         * onScanResult.
         */
        private val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0L)
                .build()
        /**
         * A single empty filter matches every advertisement.
         */
        private val scanFilters = listOf(ScanFilter.Builder().build())
        private val scanner: BluetoothLeScanner?
            get() = bluetoothAdapter()?.bluetoothLeScanner

        override fun startScan(callback: BleAdapter.BleScanCallback) {
            scanner?.let { btScanner ->
                val scanCallback = object : ScanCallback() {
                    // With a report delay of zero no batches are expected, so this is left empty.
                    override fun onBatchScanResults(results: MutableList<ScanResult>) {

                    }

                    override fun onScanResult(callbackType: Int, result: ScanResult) {
                        val recordTime = LogRecordTime()
                        leScanCallbackExecutor.get()?.submit {
                            // Passes the platform's reported transmit power and the raw
                            // advertisement bytes.
                            callback.onScanResult(recordTime, result.device.address, result.rssi, result.txPower, result.scanRecord!!.bytes)
                        }
                    }
                }
                // Stored before starting and removed again if start throws, as in the legacy
                // backend.
                callbacks[callback] = { btScanner.stopScan(scanCallback) }
                try {
                    btScanner.startScan(scanFilters, scanSettings, scanCallback)
                } catch (e: Exception) {
                    callbacks.remove(callback)
                }
            }
        }

        override fun stopScan(callback: BleAdapter.BleScanCallback) {
            callbacks.remove(callback)?.let {
                try {
                    it.invoke()
                } catch (e: Exception) {

                }
            }
        }
    }
}
