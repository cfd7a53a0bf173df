/*
 * Receives heading values pushed by a heading tracker.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingConsumer {
    void onHeading(double heading);
}
