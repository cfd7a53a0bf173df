package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Numeric helpers.
 */
public final class MathUtils {
    /** Starts at the clock, so ids stay unique across restarts of the process. */
    private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

    private MathUtils() {
    }

    /** A new id, larger than every one handed out before in this process. */
    public static long nextId() {
        return LAST_ID.incrementAndGet();
    }
}
