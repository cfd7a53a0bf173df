package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Listens to the engine's nav filter, motion and heading output so that it can be written to the
 * data log.
 */
public interface DataLoggerWriter extends PositionListener, HeadingListener, HeadingEstimateListener {
}
