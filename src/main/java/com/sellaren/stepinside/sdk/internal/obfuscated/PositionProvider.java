/*
 * Supplies the current position as an estimation input.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface PositionProvider {
    EstimationInput getPosition();
}
