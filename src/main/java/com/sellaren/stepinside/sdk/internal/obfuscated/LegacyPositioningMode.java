/*
 * Deprecated set of positioning modes, each pairing a code equal to its constant name with a
 * readable display name.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

@Deprecated
public enum LegacyPositioningMode {
    ORIGINAL("ORIGINAL", "Original"),
    OLD("OLD", "Old"),
    DETECT_OUTSIDE_MAP("DETECT_OUTSIDE_MAP", "Detect-outside-map"),
    UNDEFINED("UNDEFINED", "Undefined");

    private final String code;
    private final String displayName;

    LegacyPositioningMode(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

}
