/*
 * Readiness contract: AsyncGelfSender registers its drain callback here and checks isReady before
 * each send.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface NetworkMonitor {
    public void addCallback(Runnable runnable);
    public void removeCallback(Runnable runnable);

    public void flush();

    public boolean isReady();

    public void dispose();
}
