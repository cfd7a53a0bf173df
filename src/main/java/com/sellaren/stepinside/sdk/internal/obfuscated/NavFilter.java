package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The radio map of a sub-map, as the positioning engine and the estimators query it.
 */
public interface NavFilter {
    /**
     * Whether the map has a level model for this radio; false for null.
     */
    boolean hasRadio(RadioId radioId);

    /**
     * Whether the map has links to position on.
     */
    boolean isReady();

    /**
     * Whether the map has radios whose levels can be matched against scans.
     */
    boolean hasConverged();
}
