package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Point3D that can also map times from another timescale.
 */
public interface TimeConverter extends Point3D {

    /**
     * Converts a time from another timescale to the one used by this object.
     *
     * @param time a time
     * @return the converted time
     */
    long convertTime(long time);

}
