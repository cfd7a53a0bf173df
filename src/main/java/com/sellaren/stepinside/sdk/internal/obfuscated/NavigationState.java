/*
 * One state of a navigation state machine; each state decides its own transitions.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface NavigationState {
    UpdateResult process(ScanSource scan);

    boolean isReliable();

    LocationStatus getStatus();

    void checkTimeout();
}
