/*
 * Lists the app activity states, each paired with its name as a string value, and maps such
 * strings back to states.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum AppState {
    UNDEFINED("UNDEFINED"),
    FOREGROUND("FOREGROUND"),
    BACKGROUND_HIGH("BACKGROUND_HIGH"),
    BACKGROUND_LOW("BACKGROUND_LOW"),
    BACKGROUND_SLEEP("BACKGROUND_SLEEP"),
    BACKGROUND("BACKGROUND"),
    ;
    private final String value;

    AppState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches ignoring case, so "background_low" gives BACKGROUND_LOW. Null or an unknown name
     * throws IllegalArgumentException with no message.
     */
    public static AppState fromValue(String value) {
        for (AppState type : AppState.values()) {
            if (type.getValue().equalsIgnoreCase(value))
                return type;
        }
        throw new IllegalArgumentException();
    }
}
