package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Takes GELF messages for delivery to the log server.
 */
public interface GelfSender {
    void enqueue(GelfMessage message);
}
