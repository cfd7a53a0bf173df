package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How simulated steps move along the map's links. Its text form is the constant's name.
 */
public enum StepSimulatorMethod {
    HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS;

    /**
     * Reads the text form, ignoring case; unknown text throws IllegalArgumentException.
     */
    public static StepSimulatorMethod parse(String text) {
        for (StepSimulatorMethod entry : values()) {
            if (entry.name().equalsIgnoreCase(text)) {
                return entry;
            }
        }
        throw new IllegalArgumentException("unknown StepSimulatorMethod: " + text);
    }

    public String parsingName() {
        return name();
    }
}
