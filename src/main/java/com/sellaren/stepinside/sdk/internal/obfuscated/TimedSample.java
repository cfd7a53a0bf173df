/*
 * An immutable pairing of a nanosecond timestamp with a double value; seconds are derived on
 * demand, so 1,500,000,000 ns gives 1.5 s.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class TimedSample implements TimedValue {
    private final long timestampNanos;
    private final double value;

    public TimedSample(long timestampNanos, double value) {
        this.timestampNanos = timestampNanos;
        this.value = value;
    }

    @Override
    public long getTimestampNanos() {
        return this.timestampNanos;
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public double getTimestampSeconds() {
        return TimedValue.TimeConversions.toSeconds(this);
    }
}
