/*
 * Default tuning for KalmanPressureFilter: noise and initial covariance of the filter and velocity
 * thresholds for change and movement detection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class KalmanSettings {
    public double changeThreshold = 0.012d;
    public double escalatorSpeedThreshold = 0.05d;
    public double hysteresis = 0.002d;
    public double measurementNoise = 0.1d;
    public double p11Initial = 1.0d;
    public double p12Initial = 0.0d;
    public double p22Initial = 0.02d;
    public double q11 = 0.0d;
    public double q22 = 1.0E-6d;
    public double resetScale = 1.0d;
    public double stableBand = 0.005d;
    public double steadyStateThreshold = 0.001d;
}
