package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum FilterMode {
    NONE("NONE"),
    LAMBDA_FILTER("LAMBDA_FILTER");
    
    private final String value;

    FilterMode(String str) {
        this.value = str;
    }

    public static FilterMode fromValue(String str) {
        for (FilterMode filterMode : values()) {
            // Matching ignores case. A string that matches no mode, null included, throws
            // IllegalArgumentException.
            if (filterMode.getValue().equalsIgnoreCase(str)) {
                return filterMode;
            }
        }
        throw new IllegalArgumentException();
    }

    public String getValue() {
        return this.value;
    }

    public static FilterMode parse(String text) {
        return fromValue(text);
    }

    public String parsingName() {
        return getValue();
    }
}
