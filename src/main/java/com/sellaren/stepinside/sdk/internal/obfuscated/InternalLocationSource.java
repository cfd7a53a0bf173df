package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Tags where a location update comes from inside the engine.
 */
public interface InternalLocationSource {
}
