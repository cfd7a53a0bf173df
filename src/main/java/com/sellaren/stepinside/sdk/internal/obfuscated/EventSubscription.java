package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Handle of one subscription to an EventObservable; unsubscribe stops further values.
 */
public interface EventSubscription {
    void unsubscribe();
}
