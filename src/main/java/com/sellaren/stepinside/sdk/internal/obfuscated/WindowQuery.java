package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A request for the current sensor window.
 */
public class WindowQuery {
}
