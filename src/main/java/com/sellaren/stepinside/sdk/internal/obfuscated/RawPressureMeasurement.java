package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface RawPressureMeasurement extends Located {

    /**
     * The raw barometer reading, in hPa.
     */
    double getPressure();

}
