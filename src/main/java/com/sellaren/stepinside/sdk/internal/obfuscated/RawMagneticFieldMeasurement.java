package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A raw magnetometer reading in device axes, whose time can be mapped from another timescale.
 */
public interface RawMagneticFieldMeasurement extends Point3D {

    /**
     * Converts a time from another timescale to the one used by this object.
     *
     * @param time a time
     * @return the converted time
     */
    long convertTime(long time);

}
