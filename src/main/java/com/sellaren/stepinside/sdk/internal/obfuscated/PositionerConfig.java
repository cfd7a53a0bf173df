package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The configuration a positioner runs with.
 */
public interface PositionerConfig {
}
