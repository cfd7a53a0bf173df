package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * When radios that a scan did not detect are used by the filter. Its text form (key) is the
 * constant's name.
 */
public enum NonDetectedRadiosUsage {
    NONE,
    REINIT,
    ALWAYS,
    UNDEFINED;

    /**
     * Reads the text form, ignoring case; unknown text gives UNDEFINED.
     */
    public static NonDetectedRadiosUsage parse(String text) {
        for (NonDetectedRadiosUsage entry : values()) {
            if (entry.name().equalsIgnoreCase(text)) {
                return entry;
            }
        }
        return UNDEFINED;
    }

    public String key() {
        return name();
    }
}
