package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LogRecordTime;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback. Every invoke returns a new LogRecordTime, never a cached one.
 */
final class DefaultFactory extends Lambda implements Callback {
    public static final DefaultFactory instance = new DefaultFactory();

    DefaultFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final LogRecordTime create() {
        return new LogRecordTime();
    }
}
