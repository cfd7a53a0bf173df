package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A positioner that runs a step filter on motion segments. Each step sample becomes a StepEvent
 * (on the floor of the current estimate) that the subclass turns into a segment; each pressure
 * sample becomes a BarometerSample that the subclass may turn into an altitude segment. Published
 * segments go to the step filter with the heading of the last step; every other input and output
 * is the step filter's.
 */
public abstract class BaseStepSource implements ResettableListenerSource {
    /**
     * The latest barometer sample, until reset.
     */
    protected static final class Barometer {
        private BarometerSample last;

        public void addSample(BarometerSample sample) {
            last = sample;
        }

        public void reset() {
            last = null;
        }
    }

    protected final StepFilterProcessor processor;
    protected final SdkContext settings;
    protected final Barometer barometer = new Barometer();
    private StepEvent lastStep;
    private MotionSegment lastPublished;
    private double heading;
    private double headingStdDev;

    protected BaseStepSource(StepFilterProcessor processor) {
        this.processor = processor;
        this.settings = processor.getSettings();
    }

    /**
     * Builds the segment for a step, publishes it and records the step.
     */
    protected abstract MotionSegment createSegment(StepEvent optionalStep, double heading);

    /**
     * Called after each step and each barometer sample has been handled.
     */
    protected abstract void onUpdate();

    public abstract void processSample(BarometerSample barometerData);

    /**
     * Whether barometer samples are used; null when the map doesn't say, which counts as yes.
     */
    public abstract Boolean isEnabled();

    /**
     * A null segment (nothing to publish yet) is dropped, and so is the segment just published:
     * the step filter moves once per segment.
     */
    protected void publishSegment(MotionSegment segment) {
        if (segment != null && segment != lastPublished) {
            lastPublished = segment;
            processor.process(segment, heading, headingStdDev);
        }
    }

    protected void recordStep(StepEvent step) {
        lastStep = step;
    }

    protected BarometerSample getLastBarometerSample() {
        return barometer.last;
    }

    protected boolean hasBarometerSamples() {
        return barometer.last != null;
    }

    /**
     * One step at a POSIX time in milliseconds, in the given heading.
     */
    @Override
    public void onSample(long timestamp, double heading, double stdDev) {
        if (!isRunning()) {
            return;
        }
        this.heading = heading;
        this.headingStdDev = stdDev;
        Coordinate3D estimate = processor.getCoordinate();
        FloorLevel floor = estimate != null ? estimate.getFloorId() : lastStep != null ? lastStep.floorLevel : null;
        createSegment(new StepEvent(timestamp, floor), heading);
        onUpdate();
    }

    /**
     * Pressure in hPa. It reaches the step filter only as segments.
     */
    @Override
    public void onTimedValue(TimedValue pressure) {
        if (Boolean.FALSE.equals(isEnabled())) {
            return;
        }
        BarometerSample sample = new BarometerSample(pressure.getTimestampSeconds(), pressure.getValue());
        barometer.addSample(sample);
        processSample(sample);
        onUpdate();
    }

    @Override
    public void setHeading(double heading) {
        processor.setHeading(heading);
    }

    @Override
    public void setListener(PositionerListener listener) {
        processor.setListener(listener);
    }

    @Override
    public void setConfig(PositionerConfig config) {
        processor.setConfig(config);
    }

    @Override
    public PositionerConfig getConfig() {
        return processor.getConfig();
    }

    @Override
    public void onScan(ScanSnapshot bleScan) {
        processor.onScan(bleScan);
    }

    @Override
    public void onPose(PoseVector gyro) {
        processor.onPose(gyro);
    }

    @Override
    public void onGeoVector(GeoVector mag) {
        processor.onGeoVector(mag);
    }

    @Override
    public void onSensorVector(SensorVector acc) {
        processor.onSensorVector(acc);
    }

    @Override
    public void onActivity(ActivityState sensorPowerMode) {
        processor.onActivity(sensorPowerMode);
    }

    @Override
    public void onScanReport(ScanReport wifiScan) {
        processor.onScanReport(wifiScan);
    }

    @Override
    public void onCoordinate(Coordinate3D coordinate) throws ConversionException {
        processor.onCoordinate(coordinate);
    }

    @Override
    public void onCoordinate(Coordinate3D coordinate, double accuracy) throws ConversionException {
        processor.onCoordinate(coordinate, accuracy);
    }

    @Override
    public Coordinate3D getCoordinate() {
        return processor.getCoordinate();
    }

    @Override
    public double getLocationAccuracy() {
        return processor.getLocationAccuracy();
    }

    @Override
    public Boolean isStarted() {
        return processor.isStarted();
    }

    @Override
    public boolean isRunning() {
        return processor.isRunning();
    }

    @Override
    public void stop() {
        processor.stop();
    }
}
