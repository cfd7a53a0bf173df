package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The process-wide data log, as the SDK runtime holds it (DataBus).
 */
public interface DataLogger {
}
