/*
 * Four likelihood model kinds, keyed by their text name. UNDEFINED is both a listed name and the
 * fallback for text that names no kind, so a result of UNDEFINED does not show which case
 * occurred.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum RadioLikelihoodModelsType {
    ORIGINAL("ORIGINAL"),
    GAUSS("GAUSS"),
    NEGATIVE_INFO("NEGATIVE_INFO"),
    UNDEFINED("UNDEFINED");

    private final String value;

    RadioLikelihoodModelsType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "gauss" gives GAUSS. Null or unmatched text yields UNDEFINED
     * instead of throwing.
     */
    public static RadioLikelihoodModelsType fromValue(String value) {
        for (RadioLikelihoodModelsType entry : values()) {
            if (entry.getValue().equalsIgnoreCase(value)) {
                return entry;
            }
        }

        return UNDEFINED;
    }

    public String getValue() {
        return value;
    }

    /**
     * This is an alias of fromValue, so parse("negative_info") gives NEGATIVE_INFO and it never
     * throws.
     */
    public static RadioLikelihoodModelsType parse(String text) {
        return fromValue(text);
    }

    public String parsingName() {
        return getValue();
    }
}
