/*
 * Turns raw sensor measurements into the vector and sample types sent to measurement listeners,
 * and stamps the three vector kinds with the current display rotation. OrientationTracker sets the
 * rotation through setRotation, at most once a second, and calls one convert method per incoming
 * reading. Each result therefore carries whatever rotation was set before that call.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class OrientationConverter {
    private final VectorLike biasUncalibratedGyro;
    private Rotation rotation;

    public OrientationConverter(VectorLike biasUncalibratedGyro) {
        Preconditions.checkNotNull(biasUncalibratedGyro, "biasUncalibratedGyro");
        this.biasUncalibratedGyro = biasUncalibratedGyro;
        // Stays ROTATION_0 until OrientationTracker sees a different display rotation.
        this.rotation = Rotation.ROTATION_0;
    }

    public final Rotation getRotation() {
        return this.rotation;
    }

    /**
     * Builds a new PoseVectorImpl from the raw timestamp and x, y, z, then stamps it with the
     * current rotation's value.
     */
    public final PoseVector convertGyroscope(RawGyroMeasurement rawGyro) {
        Preconditions.checkNotNull(rawGyro, "rawGyro");
        PoseVectorImpl poseVectorImpl = new PoseVectorImpl(rawGyro.getTimestamp(), rawGyro.getVector().getX(), rawGyro.getVector().getY(), rawGyro.getVector().getZ());
        poseVectorImpl.setRotation(this.rotation.getValue());
        return poseVectorImpl;
    }

    public final GeoVector convertMagnetic(RawMagneticFieldMeasurement rawMag) {
        // Same as convertMagnetic(rawMag, 0), reached through the default-argument helper.
        return (convertMagnetic$default(this, rawMag, 0, 2, null));
    }

    public final GeoVector convertMagnetic(RawMagneticFieldMeasurement rawMag, long timeReference) {
        Preconditions.checkNotNull(rawMag, "rawMag");
        // The timestamp comes from rawMag.convertTime with the given reference, while the
        // gyroscope path uses the raw timestamp as is.
        long timestamp = rawMag.convertTime(timeReference);
        GeoVectorImpl geoVectorImpl = new GeoVectorImpl(timestamp, rawMag.getVector().getX(), rawMag.getVector().getY(), rawMag.getVector().getZ());
        geoVectorImpl.setRotation(this.rotation.getValue());
        return geoVectorImpl;
    }

    public final SensorVector convertAccelerometer(RawAccelerometerMeasurement rawAccelerometerMeasurement) {
        Preconditions.checkNotNull(rawAccelerometerMeasurement, "rawAccelerometerMeasurement");
        // Returns the object that getSensorVector gave, with its rotation set, rather than
        // building a new vector as the gyroscope and magnetic paths do.
        SensorVector sensorVector = rawAccelerometerMeasurement.getSensorVector();
        sensorVector.setRotation(this.rotation.getValue());
        return sensorVector;
    }

    /**
     * Pressure carries no rotation, only a timestamp and a value.
     */
    public final TimedValue convertPressure(RawPressureMeasurement rawPressure) {
        Preconditions.checkNotNull(rawPressure, "rawPressure");
        return new TimedSample(rawPressure.getTimestamp(), rawPressure.getPressure());
    }

    public final void setRotation(Rotation rotation) {
        // Rejects null so that later conversions can always call getValue on the rotation.
        Preconditions.checkNotNull(rotation, "<set-?>");
        this.rotation = rotation;
    }

    /**
     * Bit 2 in the mask means timeReference was omitted, so it is replaced by 0; e.g. mask 2
     * yields timeReference = 0. The last argument is ignored.
     */
    public static GeoVector convertMagnetic$default(OrientationConverter converter, RawMagneticFieldMeasurement rawMag, long timeReference, int mask, Object marker) {
        if ((mask & 2) != 0) {
            timeReference = 0;
        }
        return converter.convertMagnetic(rawMag, timeReference);
    }
}
