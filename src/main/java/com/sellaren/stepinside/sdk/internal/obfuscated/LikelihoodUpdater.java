/*
 * Sets a location's likelihood in place from the pressure filter state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LikelihoodUpdater {
    void updateLikelihood(MutableLocation mutableLocation, PressureFilterState pressureFilterState);
}
