/*
 * Listens for cellular signal-strength changes while started. On each change it forwards the
 * signal strength, together with the telephony manager and the current neighboring-cell list, to
 * the shared DataBus. start creates the telephony manager and listener that stop relies on, so
 * start must run first.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

public class CellSignalScanner {

    private Context context;
    private DataBus dataBus = DataBus.getInstance();
    private TelephonyManager telephonyManager;
    private CellStateListener listener;

    /**
     * Scans for Cellular tower signal strength.
     *
     * @param context Application context
     */
    public CellSignalScanner(Context context) {
        this.context = context;
    }

    /**
     * Start scanning.
     */
    public void start() {
        listener = new CellStateListener();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only signal-strength events are requested, so onSignalStrengthsChanged is the callback
        // that does the work.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        for (NeighboringCellInfo info : telephonyManager.getNeighboringCellInfo()) {

        }
    }

    /**
     * Stop scanning.
     */
    public void stop() {
        // This unregisters the same listener instance by passing LISTEN_NONE. It needs the fields
        // that start sets.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    private class CellStateListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            dataBus.onSignalStrength(signalStrength, telephonyManager);

            // The neighbor list is fetched again on every signal change, so the DataBus receives
            // it as often as strength updates.
            dataBus.onNeighboringCells(telephonyManager.getNeighboringCellInfo());

            List<NeighboringCellInfo> cells = telephonyManager.getNeighboringCellInfo();
            if (!cells.isEmpty()) {

            }

            for (NeighboringCellInfo cell : cells) {

            }
        }
    }
}
