package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A raw gyroscope reading in device axes, as OrientationConverter takes it (see GyroscopeEvent).
 */
public interface RawGyroMeasurement extends Point3D {

}
