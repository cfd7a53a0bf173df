package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The wall-clock time (milliseconds since the epoch) at which a log record was taken; captured
 * when the object is built.
 */
public final class LogRecordTime implements JsonModel {
    public final long value;

    public LogRecordTime() {
        this(System.currentTimeMillis());
    }

    public LogRecordTime(LogRecordTime other) {
        this(other.value);
    }

    public LogRecordTime(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LogRecordTime && ((LogRecordTime) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
