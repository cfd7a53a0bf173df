/*
 * Enumerates fourteen logging categories. Each constant is constructed with a string label
 * identical to its own name, held in a private final field.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum LogCategory {
    ANDROID("ANDROID"),
    BACKGROUND("BACKGROUND"),
    FREQUENT("FREQUENT"),
    HEADING("HEADING"),
    IOS("IOS"),
    NAVFILTER_OUTPUT("NAVFILTER_OUTPUT"),
    OUTLIER_REJECTION("OUTLIER_REJECTION"),
    RADIO("RADIO"),
    STEP_DETECT("STEP_DETECT"),
    EXPERIMENTAL("EXPERIMENTAL"),
    DETECT_OUTSIDE_MAP("DETECT_OUTSIDE_MAP"),
    DEBUGGING("DEBUGGING"),
    STATE_MACHINE("STATE_MACHINE"),
    DEPRECATED("DEPRECATED");
    
    private final String label;

    private LogCategory(String label) {
        this.label = label;
    }
}
