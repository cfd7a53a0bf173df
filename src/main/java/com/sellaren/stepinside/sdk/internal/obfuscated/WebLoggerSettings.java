package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings the usage and location reporters are built with.
 */
public interface WebLoggerSettings {
}
