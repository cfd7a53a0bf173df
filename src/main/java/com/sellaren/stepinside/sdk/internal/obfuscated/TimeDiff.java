/*
 * Wraps a time difference in nanoseconds, capping it at 30 seconds when read.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class TimeDiff {
    private long nanos;

    public TimeDiff(long timeDiffInNanos) {
        this.nanos = timeDiffInNanos;
    }

    public long getNanos() {
        // Example: 45e9 ns reads as 30e9 ns, which is 30.0 s. Negative values pass through
        // uncapped, and toString shows the raw value.
        if(nanos > 30L*1000000000L) {
            return 30L*1000000000L;
        }
        return nanos;
    }

    public double getSeconds() {
        return getNanos() * 0.000000001d;
    }

    @Override
    public String toString() {
        return "RadioTimeDiff{" +
                "timeDiffInNanos=" + nanos +
                '}';
    }
}
