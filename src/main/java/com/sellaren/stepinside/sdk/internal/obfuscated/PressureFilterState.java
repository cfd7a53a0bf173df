/*
 * Immutable snapshot of a pressure filter after one sample: time in seconds, estimated pressure,
 * estimated pressure velocity and the raw measured pressure. It is built fresh by each filter's
 * getState and handed to listeners, the likelihood updater and the output gate. Equality and
 * hashing use all four values.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PressureFilterState {
    private double pressureEstimate;
    private double pressureMeasurement;
    private double pressureVelocityEstimate;
    private double timeInSec;

    public PressureFilterState(double timeInSec, double pressureEstimate, double pressureVelocityEstimate, double pressureMeasurement) {
        this.timeInSec = timeInSec;
        this.pressureEstimate = pressureEstimate;
        this.pressureVelocityEstimate = pressureVelocityEstimate;
        this.pressureMeasurement = pressureMeasurement;
    }

    public double getTimeInSec() {
        return this.timeInSec;
    }

    public double getPressureEstimate() {
        return this.pressureEstimate;
    }

    public double getPressureVelocityEstimate() {
        return this.pressureVelocityEstimate;
    }

    /**
     * Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, unlike ==; a subclass
     * instance never equals a base instance because the exact class is compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PressureFilterState pressureFilterState = (PressureFilterState) obj;
        if (Double.compare(pressureFilterState.pressureEstimate, this.pressureEstimate) != 0 || Double.compare(pressureFilterState.pressureVelocityEstimate, this.pressureVelocityEstimate) != 0 || Double.compare(pressureFilterState.pressureMeasurement, this.pressureMeasurement) != 0 || Double.compare(pressureFilterState.timeInSec, this.timeInSec) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same bit patterns as equals via doubleToLongBits, so equal snapshots always hash
     * alike, combining the four fields with the usual multiplier 31.
     */
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.pressureEstimate);
        int i = (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        long doubleToLongBits2 = Double.doubleToLongBits(this.pressureVelocityEstimate);
        int i2 = (31 * i) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
        long doubleToLongBits3 = Double.doubleToLongBits(this.pressureMeasurement);
        int i3 = (31 * i2) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)));
        long doubleToLongBits4 = Double.doubleToLongBits(this.timeInSec);
        return (31 * i3) + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)));
    }

    /**
     * The measured pressure appears here and in equality even though only the other three fields
     * have getters.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PressureFilterState{pressureEstimate=");
        sb.append(this.pressureEstimate);
        sb.append(", pressureVelocityEstimate=");
        sb.append(this.pressureVelocityEstimate);
        sb.append(", pressureMeasurement=");
        sb.append(this.pressureMeasurement);
        sb.append(", timeInSec=");
        sb.append(this.timeInSec);
        sb.append('}');
        return sb.toString();
    }
}
