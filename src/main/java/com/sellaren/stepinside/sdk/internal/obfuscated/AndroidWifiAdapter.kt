/*
 * Bridges WifiManager to WifiAdapter. Scan results arrive through one broadcast receiver, are
 * converted into measurements that all share one record time, and go to every registered listener
 * as a scan. The receiver is registered only while at least one listener exists, so each
 * addScanListener needs a matching removeScanListener. Locks, network control and connection info
 * are passed straight through to WifiManager.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import com.sellaren.stepinside.sdk.internal.ListenerRegistry

internal class AndroidWifiAdapter constructor(private val context: Context) : WifiAdapter {
    private val wifiManager =  context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val listeners = ListenerRegistry<WifiAdapter.ScanResultListener>()
    private val scanReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When the permission check fails, the broadcast is dropped and no listener hears of
            // this scan.
            if (!PermissionChecker.isGranted(this@AndroidWifiAdapter.context)) {
                return
            }
            // One timestamp is taken before reading results, so the scan and all its measurements
            // share it.
            val recordTime = LogRecordTime()
            val wifiResults = wifiManager.scanResults
            val measurements = mutableListOf<AndroidWifiMeasurement>()
            for (result in wifiResults) {
                // A result that fails conversion is skipped and the rest are still delivered, so a
                // scan may hold fewer measurements than wifiResults.
                try {
                    measurements.add(AndroidWifiMeasurement(recordTime, result))
                } catch (e: ConversionException) {
                    e.printStackTrace()
                }
            }
            // Each listener gets its own AndroidWifiScan object, but all of them wrap the same
            // measurements list.
            listeners.forEach { it.onScanResult(AndroidWifiScan(recordTime, measurements)) }
        }
    }

    override fun createWifiLock(type: Int, tag: String): WifiAdapter.WifiLock {
        return object : WifiAdapter.WifiLock {
            /**
             * The platform lock is created when createWifiLock is called, and each returned object
             * wraps its own lock.
             */
            private val lock = wifiManager.createWifiLock(type, tag)
            override fun acquire() = lock.acquire()
            override fun release() = lock.release()
            override fun isHeld(): Boolean = lock.isHeld
        }
    }

    override fun addScanListener(listener: WifiAdapter.ScanResultListener) {
        // The one receiver serves every listener: registered with the first, unregistered with the
        // last.
        val registered = listeners.snapshot().isNotEmpty()
        listeners.add(listener)
        if (!registered) {
            context.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        }
    }

    override fun startScan(): Boolean {
        return wifiManager.startScan()
    }

    override fun disableNetwork(networkId: Int): Boolean {
        return wifiManager.disableNetwork(networkId)
    }

    override fun enableNetwork(networkId: Int, attemptConnect: Boolean): Boolean {
        return wifiManager.enableNetwork(networkId, attemptConnect)
    }

    override fun getConfiguredNetworks(): List<WifiAdapter.KnownNetwork> {
        // Each configured network is reduced to its id, BSSID and SSID.
        return wifiManager.configuredNetworks.map { WifiAdapter.KnownNetwork(it.networkId, it.BSSID, it.SSID) }
    }

    override fun removeScanListener(listener: WifiAdapter.ScanResultListener) {
        // Emptiness is checked before and after removal, so the receiver is unregistered only when
        // the listener count goes from some to none.
        val registered = listeners.snapshot().isNotEmpty()
        listeners.remove(listener)
        if (registered && listeners.snapshot().isEmpty()) {
            context.unregisterReceiver(scanReceiver)
        }
    }

    override fun reconnect(): Boolean {
        return wifiManager.reconnect()
    }

    override fun isWifiEnabled(): Boolean {
        return wifiManager.isWifiEnabled
    }

    override fun getConnectionInfo(): String {
        // Returns only the text form of the connection info.
        return wifiManager.connectionInfo.toString()
    }

    override fun hasWakeLockPermission(): Boolean {
        return context.packageManager.checkPermission(Manifest.permission.WAKE_LOCK, context.packageName) == PackageManager.PERMISSION_GRANTED
    }
}
