package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Which estimator PositionerFactory builds for a map: one constant per EstimatorFactory create
 * method. Its text form (settings key "mapConfig") is the constant's name.
 */
public enum MapConfig {
    STANDARD,
    RECURSIVE,
    RAO_BLACKWELL_RELATIVE,
    RAO_BLACKWELL_LINE,
    INDIVIDUAL_RECURSIVE,
    BASIC,
    SIMPLE_STEP,
    COMBINED,
    FAST,
    NEGATIVE_INFO,
    GAUSS;

    /**
     * Reads the text form, ignoring case and surrounding quotes; unknown text throws
     * IllegalArgumentException.
     */
    public static MapConfig parse(String text) {
        String name = text.trim().replace("\"", "");
        for (MapConfig entry : values()) {
            if (entry.name().equalsIgnoreCase(name)) {
                return entry;
            }
        }
        throw new IllegalArgumentException("unknown MapConfig: " + text);
    }
}
