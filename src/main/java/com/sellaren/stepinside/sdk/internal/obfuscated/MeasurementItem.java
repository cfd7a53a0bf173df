/*
 * The contract for one measurement: its source, validity, radio id and signal level.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MeasurementItem extends MeasurementBase {

    public SourceType getSource();

    public boolean isValid();

    public RadioId getRadioId();

    /**
     * The signal level in dBm.
     */
    public double getLevel();

}
