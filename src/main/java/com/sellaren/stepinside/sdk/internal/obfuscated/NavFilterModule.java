package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The navigation filter implementation in use. Its text form is the constant's name.
 */
public enum NavFilterModule {
    ORIGINAL;

    /**
     * Reads the text form, ignoring case; unknown text throws IllegalArgumentException.
     */
    public static NavFilterModule parse(String text) {
        for (NavFilterModule entry : values()) {
            if (entry.name().equalsIgnoreCase(text)) {
                return entry;
            }
        }
        throw new IllegalArgumentException("unknown NavFilterModule: " + text);
    }

    public String parsingName() {
        return name();
    }
}
