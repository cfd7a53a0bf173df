/*
 * Zero-argument initializer for SLDebugLogger's lazy instance; invoke returns the single logger
 * kept by SLDebugLogger.Holder, so every call yields the same object.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Lambda;

final class LazyLoggerProvider extends Lambda implements Callback {
    public static final LazyLoggerProvider INSTANCE = new LazyLoggerProvider();

    LazyLoggerProvider() {
        super(0);
    }

    public final SLDebugLogger getLogger() {
        return SLDebugLogger.Holder.INSTANCE.getInstance();
    }

    @Override
    public Object invoke() {
        return getLogger();
    }
}
