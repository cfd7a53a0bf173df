/*
 * Two smoothing modes, each holding its upper-case text name. fromValue and parse turn text into a
 * mode by scanning values() in declaration order, and getValue and parsingName give that text
 * back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum PositionSmootherMethod {
    NONE("NONE"),
    LAMBDA_FILTER("LAMBDA_FILTER");
    
    private final String value;

    PositionSmootherMethod(String str) {
        this.value = str;
    }

    public static PositionSmootherMethod fromValue(String str) {
        for (PositionSmootherMethod method : values()) {
            // Matching ignores case. A string that matches no mode, null included, throws
            // IllegalArgumentException.
            if (method.getValue().equalsIgnoreCase(str)) {
                return method;
            }
        }
        throw new IllegalArgumentException();
    }

    public String getValue() {
        return this.value;
    }

    /**
     * This is the same lookup as fromValue, so parse(LAMBDA_FILTER.parsingName()) gives
     * LAMBDA_FILTER and unmatched text throws.
     */
    public static PositionSmootherMethod parse(String text) {
        return fromValue(text);
    }

    public String parsingName() {
        return getValue();
    }
}
