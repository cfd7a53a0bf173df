/*
 * Filter state passed between predict, correct and the CUSUM detectors.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class KalmanState {
    double pressure;

    double velocity;

    double p11;

    double p12;

    double p22;

    double innovation = 0.0d;
}
