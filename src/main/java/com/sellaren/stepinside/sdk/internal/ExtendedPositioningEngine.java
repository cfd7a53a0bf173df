/*
 * Extends PositioningEngine with nothing but an empty nested Marker interface.
 */
package com.sellaren.stepinside.sdk.internal;

public interface ExtendedPositioningEngine extends PositioningEngine {
    interface Marker {}
}
