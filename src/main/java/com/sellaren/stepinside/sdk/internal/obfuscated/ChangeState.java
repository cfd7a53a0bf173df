/*
 * Phases of the barometric change detector in KalmanPressureFilter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum ChangeState {
    UNKNOWN,
    TRANSIENT_PHASE,
    UNCHANGED,
    DOWN_CHANGE_IN_PROGRESS,
    UP_CHANGE_IN_PROGRESS,
    DOWN_CHANGE_DETECTED,
    UP_CHANGE_DETECTED
}
