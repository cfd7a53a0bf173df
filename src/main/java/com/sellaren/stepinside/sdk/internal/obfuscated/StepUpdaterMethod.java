package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How a step moves the position estimate along the map's links. Its text form is the constant's name.
 */
public enum StepUpdaterMethod {
    HEADING_DEPENDENT_UPDATE_SOFT_DEAD_END_LINK_TYPE,
    HEADING_AND_DISTANCE_DEPENDENT_UPDATE;

    /**
     * Reads the text form, ignoring case; unknown text throws IllegalArgumentException.
     */
    public static StepUpdaterMethod parse(String text) {
        for (StepUpdaterMethod entry : values()) {
            if (entry.name().equalsIgnoreCase(text)) {
                return entry;
            }
        }
        throw new IllegalArgumentException("unknown StepUpdaterMethod: " + text);
    }

    public String parsingName() {
        return name();
    }
}
