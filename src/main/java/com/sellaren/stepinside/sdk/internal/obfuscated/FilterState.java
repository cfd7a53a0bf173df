/*
 * Mutable record of one filter snapshot: a timestamp, a validity flag, state and measurement
 * vectors, bias line data, heading bias and particle weight arrays, several noise and sigma
 * values, and x and y bounds. Only setters are exposed, and each overwrites one field.
 * SLDebugLogger creates one instance per enabled addState and fills the newest one through these
 * setters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class FilterState {
    /**
     * Object fields stay null until their setter runs, and no setter here checks for null itself.
     */
    private BiasLineData biasLineCovariance;
    private BiasLineData biasLineState;
    /**
     * Starts at 0 until set; valid likewise starts false.
     */
    private long timestamp;
    private boolean valid;
    private StateVector state;
    private StateVector measurement;
    /**
     * Both arrays are held by reference, exactly as passed to their setters.
     */
    private double[] headingBias;
    private double[] particleWeights;
    /**
     * Noise and sigma values all start from the one value DoubleDefaults supplies rather than
     * Java's 0.0, so every unset entry holds that same value.
     */
    private double biasNoise = DoubleDefaults.INSTANCE.getDefault();
    private double processNoiseX = DoubleDefaults.INSTANCE.getDefault();
    private double processNoiseY = DoubleDefaults.INSTANCE.getDefault();
    private double sigmaX = DoubleDefaults.INSTANCE.getDefault();
    private double sigmaY = DoubleDefaults.INSTANCE.getDefault();
    private double sigmaHeading = DoubleDefaults.INSTANCE.getDefault();
    private double sigmaZ = DoubleDefaults.INSTANCE.getDefault();
    private double measurementNoise = DoubleDefaults.INSTANCE.getDefault();
    private double measurementNoiseDelta = DoubleDefaults.INSTANCE.getDefault();
    private double headingNoise = DoubleDefaults.INSTANCE.getDefault();
    /**
     * The four bounds have no initializer and so start at 0.0, unlike the noise and sigma values
     * above.
     */
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    private double speedNoise = DoubleDefaults.INSTANCE.getDefault();

    /**
     * Setters overwrite without validation, so any double, including NaN or a negative value, is
     * stored as given.
     */
    public final void setSigmaX(double sigmaX) {
        this.sigmaX = sigmaX;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setState(StateVector state) {
        this.state = state;
    }

    public final void setBiasLineState(BiasLineData biasLineState) {
        this.biasLineState = biasLineState;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Stores the caller's array itself, so later edits to its elements change this snapshot too.
     */
    public final void setHeadingBias(double[] headingBias) {
        this.headingBias = headingBias;
    }

    public final void setSigmaY(double sigmaY) {
        this.sigmaY = sigmaY;
    }

    public final void setMeasurement(StateVector measurement) {
        this.measurement = measurement;
    }

    public final void setBiasLineCovariance(BiasLineData biasLineCovariance) {
        this.biasLineCovariance = biasLineCovariance;
    }

    public final void setParticleWeights(double[] particleWeights) {
        this.particleWeights = particleWeights;
    }

    public final void setSigmaHeading(double sigmaHeading) {
        this.sigmaHeading = sigmaHeading;
    }

    public final void setSigmaZ(double sigmaZ) {
        this.sigmaZ = sigmaZ;
    }

    public final void setProcessNoiseX(double processNoiseX) {
        this.processNoiseX = processNoiseX;
    }

    public final void setProcessNoiseY(double processNoiseY) {
        this.processNoiseY = processNoiseY;
    }

    public final void setMeasurementNoise(double measurementNoise) {
        this.measurementNoise = measurementNoise;
    }

    public final void setMeasurementNoiseDelta(double measurementNoiseDelta) {
        this.measurementNoiseDelta = measurementNoiseDelta;
    }

    public final void setHeadingNoise(double headingNoise) {
        this.headingNoise = headingNoise;
    }

    public final void setMinX(double minX) {
        this.minX = minX;
    }

    public final void setMinY(double minY) {
        this.minY = minY;
    }

    public final void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public final void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public final void setSpeedNoise(double speedNoise) {
        this.speedNoise = speedNoise;
    }

    public final void setBiasNoise(double biasNoise) {
        this.biasNoise = biasNoise;
    }
}
