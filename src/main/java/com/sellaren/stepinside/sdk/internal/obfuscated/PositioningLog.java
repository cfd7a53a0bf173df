package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Takes the positioning records written by PositioningEventLogger.
 */
public interface PositioningLog {
    void record(PositioningLogRecord record);
}
