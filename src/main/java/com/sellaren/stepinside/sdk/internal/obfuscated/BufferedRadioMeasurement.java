/*
 * Immutable value pairing one radio measurement item with the scan time in nanoseconds at which it
 * was buffered; equality, hashing and text form cover both fields, so two buffered entries count
 * as duplicates only when item and time both match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Objects;

final class BufferedRadioMeasurement {
    private final MeasurementItem radioMeasurement;
    private final long scanTimeInNanos;

    public BufferedRadioMeasurement(MeasurementItem measurementItem, long scanTimeInNanos) {
        this.radioMeasurement = measurementItem;
        this.scanTimeInNanos = scanTimeInNanos;
    }

    public final MeasurementItem getRadioMeasurement() {
        return this.radioMeasurement;
    }

    public final long getScanTimeInNanos() {
        return this.scanTimeInNanos;
    }

    /**
     * A null item on both sides compares equal through Objects.equals, and a subclass instance
     * still passes the instanceof check.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BufferedRadioMeasurement) {
                BufferedRadioMeasurement bufferedRadioMeasurement = (BufferedRadioMeasurement) obj;
                if (Objects.equals(this.radioMeasurement, bufferedRadioMeasurement.radioMeasurement) && this.scanTimeInNanos == bufferedRadioMeasurement.scanTimeInNanos) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        MeasurementItem measurementItem = this.radioMeasurement;
        long scanTime = this.scanTimeInNanos;
        // Hashes a null item as 0 and folds the 64-bit time into 32 bits by XOR of its halves,
        // matching the fields equals compares.
        return ((measurementItem != null ? measurementItem.hashCode() : 0) * 31) + ((int) (scanTime ^ (scanTime >>> 32)));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BufferedRadioMeasurement(radioMeasurement=");
        sb.append(this.radioMeasurement);
        sb.append(", scanTimeInNanos=");
        sb.append(this.scanTimeInNanos);
        sb.append(")");
        return sb.toString();
    }
}
