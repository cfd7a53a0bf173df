package com.sellaren.stepinside.sdk;

/**
 * Returned when a listener is added. Unsubscribing removes that listener again.
 */
public interface Subscription {
    void unsubscribe();
}
