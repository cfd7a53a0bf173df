package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ParsedOtherType {
    ORIGINAL("ORIGINAL"),
    GAUSS("GAUSS"),
    NEGATIVE_INFO("NEGATIVE_INFO"),
    UNDEFINED("UNDEFINED");

    private final String value;

    ParsedOtherType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "gauss" gives GAUSS. Null or unmatched text yields UNDEFINED
     * instead of throwing.
     */
    public static ParsedOtherType fromValue(String value) {
        for (ParsedOtherType entry : values()) {
            if (entry.getValue().equalsIgnoreCase(value)) {
                return entry;
            }
        }

        return UNDEFINED;
    }

    public String getValue() {
        return value;
    }

    public static ParsedOtherType parse(String text) {
        return fromValue(text);
    }

    public String parsingName() {
        return getValue();
    }
}
