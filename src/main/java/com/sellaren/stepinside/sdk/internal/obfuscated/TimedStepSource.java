/*
 * Turns steps and barometer samples into motion segments. A step becomes a step segment carrying
 * the altitude change since the previous barometer sample. It becomes a flat segment instead when
 * pressure is off or no new sample exists. Barometer samples arriving more than an interval apart
 * become altitude-only segments. Both paths share lastTimestamp and lastSample, so each path
 * measures its time and altitude differences from the other's last sample.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class TimedStepSource extends BaseStepSource implements ResettableListenerSource {
    private Disposable listener = null;
    /**
     * Time of the last sample used to build a segment, shared by the step and altitude paths. It
     * is null until the first such sample.
     */
    private Double lastTimestamp = null;
    /**
     * Previous sample for altitude differences. It is kept apart from lastTimestamp and is set one
     * call later.
     */
    private BarometerSample lastSample = null;

    private interface SegmentFactory {
        MotionSegment newSegment(double timeDiffInSec, double altDiffInM);
    }

    public TimedStepSource(StepFilterProcessor processor) {
        super(processor);
    }

    private MotionSegment buildSegment(BarometerSample sample, SegmentFactory factory) {
        MotionSegment segment = null;
        if (lastTimestamp != null) {
            // Trace with samples at 0, 1 and 2 s. The first returns null. The second gives 1 s and
            // altitude 0, because computeDelta has no previous sample yet. The third gives 1 s and
            // the altitude difference between the last two samples.
            segment = factory.newSegment(sample.getTimeInSec() - lastTimestamp, computeDelta(sample));
            // A sample reaches the barometer only once a segment is built, so the first sample is
            // not added.
            barometer.addSample(sample);
        }
        lastTimestamp = sample.getTimeInSec();
        return segment;
    }

    private MotionSegment createStepSegment(final BarometerSample sample, final StepEvent optionalStep) {
        return buildSegment(sample, new SegmentFactory() {
            @Override
            public MotionSegment newSegment(double timeDiffInSec, double altDiffInM) {
                StepSegment stepSegment = new StepSegment(optionalStep, altDiffInM, timeDiffInSec);
                TimedStepSource.this.publishSegment(stepSegment);
                return stepSegment;
            }
        });
    }

    private boolean isNewSample(BarometerSample currentSample) {
        // The test is strictly later: a sample with the same time as the last one counts as old
        // and yields a flat step.
        return currentSample != null && (lastTimestamp == null || (currentSample.getTimeInSec() - lastTimestamp) > 0);
    }

    private MotionSegment createAltSegment(final BarometerSample sample) {
        return buildSegment(sample, new SegmentFactory() {
            @Override
            public MotionSegment newSegment(double timeDiffInSec, double altDiffInM) {
                AltitudeSegment altSegment = new AltitudeSegment(altDiffInM, timeDiffInSec);
                TimedStepSource.this.publishSegment(altSegment);
                return altSegment;
            }
        });
    }

    private double computeDelta(BarometerSample currentSample) {
        if (lastSample == null) {
            lastSample = currentSample;
            return 0;
        }
        // Each pressure is converted to an altitude before subtracting.
        double altReading = BarometricUtils.pressureToAltitude(currentSample.getPressureEstimate());
        double prevReading = BarometricUtils.pressureToAltitude(lastSample.getPressureEstimate());

        double altChange = altReading - prevReading;
        lastSample = currentSample;
        return altChange;
    }

    private boolean isReady() {
        return settings.isUsePressure() && hasBarometerSamples();
    }

    @Override
    protected MotionSegment createSegment(StepEvent optionalStep, double heading) {
        MotionSegment segment;
        BarometerSample lastBarometerSample = getLastBarometerSample();
        if (isReady() && isNewSample(lastBarometerSample)) {
            // For the very first sample, buildSegment returns null, so this step yields no segment
            // and publishes nothing.
            segment = createStepSegment(lastBarometerSample, optionalStep);
        } else {
            // This branch is also taken when the latest barometer sample is not newer than the
            // last one used.
            segment = new FlatStepSegment(optionalStep, 0);
            publishSegment(segment);
        }
        // The step is recorded whichever segment was built, including a null one.
        recordStep(optionalStep);

        return segment;
    }

    @Override
    public void setListener(Disposable listener) {
        this.listener = listener;
    }

    @Override
    public void processSample(BarometerSample barometerData) {
        if (!settings.isUsePressure()) {
            return;
        }
        if (!isRunning()) {
            return;
        }
        // Example with an interval of 1 s and a last time of 10 s: a sample at 10.5 s is skipped
        // and one at 11.5 s builds a segment. The comparison is strict, so 11.0 s is skipped too.
        if (lastTimestamp == null || barometerData.getTimeInSec() - lastTimestamp > settings.getPressureUpdateIntervalTimeInSec()) {
            // The barometer is cleared before buildSegment adds this sample to it.
            barometer.reset();
            MotionSegment altSegment = createAltSegment(barometerData);
            // altSegment is null for the very first sample, because buildSegment returns a segment
            // only once an earlier timestamp exists.
            publishSegment(altSegment);
        }
    }

    @Override
    public void reset() {
        // Drops only the listener; timestamps and samples stay.
        listener = null;
    }

    @Override
    public Boolean isEnabled() {
        return settings.isPressureEnabledMap();
    }

    @Override
    protected void onUpdate() {
        if (listener != null) {
            // Disposes the listener given through setListener. Once reset clears it, later updates
            // dispose nothing.
            listener.dispose();
        }
    }
}
