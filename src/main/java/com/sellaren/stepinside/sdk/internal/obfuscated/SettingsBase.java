package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The settings handed to the engine's consumers (reporters, positioning source).
 */
public interface SettingsBase extends WebLoggerSettings {
}
