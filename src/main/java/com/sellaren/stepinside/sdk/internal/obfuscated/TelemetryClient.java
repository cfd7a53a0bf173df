package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Reports an SDK error to the remote log server.
 */
public interface TelemetryClient {
    void log(ErrorCode errorCode, Throwable throwable);
}
