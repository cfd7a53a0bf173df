package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How radio measurements are compared with the radio map. Its text form is the constant's name.
 */
public enum RadioResidualMethod {
    STANDARD,
    RELATIVE,
    RECURSIVE_RELATIVE,
    RAO_BLACKWELLIZED_RELATIVE,
    RAO_BLACKWELLIZED_LINE,
    INDIVIDUAL_RECURSIVE_RELATIVE;

    /**
     * Reads the text form, ignoring case; unknown text throws IllegalArgumentException.
     */
    public static RadioResidualMethod parse(String text) {
        for (RadioResidualMethod entry : values()) {
            if (entry.name().equalsIgnoreCase(text)) {
                return entry;
            }
        }
        throw new IllegalArgumentException("unknown RadioResidualMethod: " + text);
    }

    public String parsingName() {
        return name();
    }
}
