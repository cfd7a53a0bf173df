/*
 * Supplies LogRecordTime objects through Callback, using the shared static instance.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback. Every invoke returns a new LogRecordTime, never a cached one.
 */
final class LogRecordTimeFactory extends Lambda implements Callback {
    public static final LogRecordTimeFactory instance = new LogRecordTimeFactory();

    LogRecordTimeFactory() {
        // Arity 0 matches invoke taking no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns Object for Callback; create gives callers the concrete type.
        return create();
    }

    public final LogRecordTime create() {
        return new LogRecordTime();
    }
}
