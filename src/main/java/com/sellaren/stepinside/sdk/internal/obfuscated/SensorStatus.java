/*
 * Holds which of four sensors a device has, together with its platform. Only the barometer flag
 * can be read back; the other flags show only in toString.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Which motion sensors a device has.
 */
public final class SensorStatus {
    private final Platform platform;
    private final boolean accelerometer;
    private final boolean gyroscope;
    private final boolean compass;
    private final boolean barometer;

    public SensorStatus(Platform platform, boolean accelerometer, boolean gyroscope, boolean compass, boolean barometer) {
        this.platform = platform;
        this.accelerometer = accelerometer;
        this.gyroscope = gyroscope;
        this.compass = compass;
        this.barometer = barometer;
    }

    public boolean hasBarometer() {
        return barometer;
    }

    @Override
    public String toString() {
        // The platform is printed through its own toString, with no field label before it.
        return "SensorStatus{" + platform + ", accelerometer=" + accelerometer + ", gyroscope=" + gyroscope + ", compass=" + compass + ", barometer=" + barometer + "}";
    }
}
