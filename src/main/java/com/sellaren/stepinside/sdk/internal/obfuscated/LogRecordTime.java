package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.os.SystemClock;

/**
 * When a log record was taken: the wall-clock time (value, milliseconds since the epoch) and the
 * time since boot (timestampNanos, the clock of sensor and scan timestamps); both captured when
 * the object is built.
 */
public final class LogRecordTime implements JsonModel {
    public final long value;
    public final long timestampNanos;

    public LogRecordTime() {
        this(System.currentTimeMillis(), SystemClock.elapsedRealtimeNanos());
    }

    public LogRecordTime(LogRecordTime other) {
        this(other.value, other.timestampNanos);
    }

    public LogRecordTime(long value, long timestampNanos) {
        this.value = value;
        this.timestampNanos = timestampNanos;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LogRecordTime && ((LogRecordTime) other).value == value
                && ((LogRecordTime) other).timestampNanos == timestampNanos;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(value) + Long.hashCode(timestampNanos);
    }

    @Override
    public String toString() {
        return value + " (" + timestampNanos + " ns)";
    }
}
