/*
 * Tuning for PressureFilterWithCusum: initial covariance, measurement and process noise, velocity
 * thresholds and the switch for boosted process noise. The text form labels the initial values
 * P11_0, P12_0, P22_0, R_0 and Q_0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PressureFilterSettings {
    public double escalatorSpeedUpperThreshold = 0.05d;
    public double p11Initial = 1.0d;
    public double p12Initial = 0.0d;
    public double p22Initial = 1.0d;
    /**
     * While p22 stays below this value PressureFilterWithCusum reports NONE whatever the velocity.
     */
    public double p22MaxThreshold = 0.001d;
    public double qInitial = 0.001d;
    public double rInitial = 0.01d;
    /**
     * When set, a fast CUSUM alarm reruns the step with process noise scaled by boostFactor.
     */
    public boolean useQboosting = false;
    public double x2ChangedThreshold = 0.012d;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PressureFilterSettings{P11_0=");
        sb.append(this.p11Initial);
        sb.append(", P12_0=");
        sb.append(this.p12Initial);
        sb.append(", P22_0=");
        sb.append(this.p22Initial);
        sb.append(", R_0=");
        sb.append(this.rInitial);
        sb.append(", Q_0=");
        sb.append(this.qInitial);
        sb.append(", P22MaxThreshold=");
        sb.append(this.p22MaxThreshold);
        sb.append(", x2ChangedThreshold=");
        sb.append(this.x2ChangedThreshold);
        sb.append(", escalatorSpeedUpperThreshold=");
        sb.append(this.escalatorSpeedUpperThreshold);
        sb.append(", useQboosting=");
        sb.append(this.useQboosting);
        sb.append("}");
        return sb.toString();
    }
}
