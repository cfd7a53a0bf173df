package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.location.Location;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

/**
 * The process-wide data log: sensor events, scans, cell and GPS readings and positioning records
 * all end here, and each is written as one line to logcat at VERBOSE level when SdkInfo's log
 * level lets it through.
 */
public final class DataBus implements DataLogger, PositioningLog {
    private static final DataBus INSTANCE = new DataBus();

    private DataBus() {
    }

    public static DataBus getInstance() {
        return INSTANCE;
    }

    /** A sensor or state event, a scan or a status text. */
    public void post(Object event) {
        write("event", event);
    }

    /** A scan record kept for the data log. */
    public void store(Object record) {
        write("record", record);
    }

    @Override
    public void record(PositioningLogRecord record) {
        write("positioning", record);
    }

    public void onSignalStrength(SignalStrength signalStrength, TelephonyManager telephonyManager) {
        write("cell", telephonyManager.getNetworkOperator() + " " + signalStrength);
    }

    public void onNeighboringCells(List<?> cells) {
        write("neighbouring cells", cells);
    }

    public void onGpsLocation(Location location) {
        write("gps", location);
    }

    public void onNetworkLocation(Location location) {
        write("network location", location);
    }

    private static void write(String kind, Object value) {
        Logger.println(Log.VERBOSE, kind + ": " + value);
    }
}
