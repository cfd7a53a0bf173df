/*
 * A value stamped in nanoseconds, with a helper that converts the stamp to seconds by multiplying
 * it by 1e-9.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface TimedValue {
    long getTimestampNanos();

    double getValue();

    double getTimestampSeconds();

    public static final class TimeConversions {
        public static double toSeconds(TimedValue timedValue) {
            return timedValue.getTimestampNanos() * 1.0E-9D;
        }
    }
}
