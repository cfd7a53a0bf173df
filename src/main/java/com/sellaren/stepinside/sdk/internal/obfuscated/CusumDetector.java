/*
 * One-sided CUSUM test that sums how far each Kalman innovation exceeds its expected size, less a
 * drift, and flags when the sum passes a threshold.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class CusumDetector {
    private double drift;

    private double highThresh;

    private double testStatistic = 0.0d;

    /**
     * Static floor shared by every detector; with 0 the statistic never goes negative, so quiet
     * periods cannot bank credit against a later change.
     */
    private static double lowerBound = 0.0d;

    public CusumDetector(double drift, double highThresh) {
        this.drift = drift;
        this.highThresh = highThresh;
    }

    private void reset() {
        this.testStatistic = 0.0d;
    }

    // Accumulates the normalised innovation size minus the drift; starts over after an alarm.
    public void update(KalmanState kalmanState) {
        // An alarm is visible through isTriggered only until the next update, which then restarts
        // the sum from zero.
        if (isTriggered()) {
            reset();
        }
        // Example with drift 0.5 and threshold 1.5: innovation 0.2 and p11 0.01 add 2.0 − 0.5 =
        // 1.5, not yet above 1.5; a second such step reaches 3.0 and triggers.
        this.testStatistic = Math.max(lowerBound, (this.testStatistic + (Math.abs(kalmanState.innovation) / Math.sqrt(kalmanState.p11))) - this.drift);
    }

    public boolean isTriggered() {
        return this.testStatistic > this.highThresh;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CusumDetector{testStatistic=");
        sb.append(this.testStatistic);
        sb.append(", highThresh=");
        sb.append(this.highThresh);
        sb.append(", drift=");
        sb.append(this.drift);
        sb.append("}");
        return sb.toString();
    }
}
