package com.sellaren.stepinside.sdk.internal;

/**
 * Lifecycle interface for engines.
 */
public interface EngineLifecycle {
    /**
     * Begins the engine's work. stop() is the matching call that ends it.
     */
    public void start();
    public void stop();
}
