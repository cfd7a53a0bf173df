package com.sellaren.stepinside.sdk;

/**
 * Identifies a floor. The positioning engine uses integer strings, such as "-1".
 */
public final class FloorId {
    private final String value;

    public FloorId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
