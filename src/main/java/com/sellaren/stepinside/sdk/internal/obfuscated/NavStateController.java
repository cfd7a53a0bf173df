/*
 * Outer interface of a navigation state machine, fed with scans and ticks.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface NavStateController {
    NavigationState getState();

    void process(ScanSource scan);

    LocationStatus getStatus();

    boolean isReliable();

    void onTick();

    void recover();
}
