package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An item stamped with the time it was measured at.
 */
public interface Located {
    long getTimestamp();
}
