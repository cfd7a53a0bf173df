/*
 * Holds the API key string given to the manager builder, unchanged.
 */
package com.sellaren.stepinside.sdk;

public final class ApiKey {
    private final String value;

    public ApiKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
