package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A pressure reading that a step source works with: its time in seconds and the pressure in hPa.
 */
public final class BarometerSample {
    private final double timeInSec;
    private final double pressureEstimate;

    public BarometerSample(double timeInSec, double pressureEstimate) {
        this.timeInSec = timeInSec;
        this.pressureEstimate = pressureEstimate;
    }

    public double getTimeInSec() {
        return timeInSec;
    }

    public double getPressureEstimate() {
        return pressureEstimate;
    }
}
