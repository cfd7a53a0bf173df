/*
 * Tracks pressure and its velocity with a constant-velocity Kalman filter whose process noise
 * follows a white-acceleration model, and watches the innovations with two CUSUM detectors. Each
 * sample after the first predicts and corrects, feeds both detectors, raises an alarm on the slow
 * one, optionally redoes the step with boosted process noise on the fast one, reclassifies
 * movement and notifies the listener through a start-up gate. The first sample only seeds the
 * pressure and the gate's start time.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PressureFilterWithCusum implements PressureFilter {
    /**
     * Public statics shared by every instance; the drift and thresholds are copied into the
     * detectors at construction, so later changes affect only new filters, while the gate values
     * are read on each call.
     */
    public static double cusumDrift = 0.5d;
    public static double cusumThreshold = 1.5d;
    public static double boostFactor = 1000.0d;
    public static double slowCusumThreshold = 20.0d;
    public static boolean gateOutput = true;
    /**
     * The gate speed is the pressure change matching an altitude change of 0.5, about 0.060 in
     * magnitude.
     */
    public static double velocityGate = Math.abs(BarometricUtils.pressureDifference(0.5d));
    public static double gateTimeout = 5.0d;
    public static double jumpGate = 0.5d;
    /**
     * Time in seconds of the first sample, the origin for the gate timers.
     */
    private Double initialMeasurement;
    private CusumDetector fastCusum;
    private CusumDetector slowCusum;
    /**
     * Starts open and closes for good the first time a state passes.
     */
    private boolean gateActive;
    private double measurementNoise;
    private MovementType movementType;
    private final String name;
    private double processNoise;
    private Double lastMeasurement;
    private TimedValue lastSample;
    private PressureFilterListener listener;
    private PressureFilterSettings settings;
    private boolean started;
    KalmanState state;

    public PressureFilterWithCusum(PressureFilterSettings settings) {
        this.name = "PressureFilterWithCusum";
        this.fastCusum = new CusumDetector(cusumDrift, cusumThreshold);
        this.slowCusum = new CusumDetector(cusumDrift, slowCusumThreshold);
        this.gateActive = true;
        this.settings = settings;
        this.started = false;
        this.state = new KalmanState();
        this.state.p11 = settings.p11Initial;
        this.state.p12 = settings.p12Initial;
        this.state.p22 = settings.p22Initial;
        this.state.pressure = Double.NaN;
        this.state.velocity = 0.0d;
        this.measurementNoise = settings.rInitial;
        this.processNoise = settings.qInitial;
        this.lastMeasurement = null;
        this.movementType = MovementType.NONE;
        this.lastSample = null;
    }

    /**
     * Standard Kalman correction for a pressure-only measurement with noise r; returns a new state
     * and leaves the input unchanged, recording the innovation for the CUSUM detectors.
     */
    private static KalmanState correct(KalmanState kalmanState, double measurement, double r) {
        KalmanState corrected = new KalmanState();
        corrected.innovation = measurement - kalmanState.pressure;
        double innovationVariance = kalmanState.p11 + r;
        double gain1 = kalmanState.p11 / innovationVariance;
        double gain2 = kalmanState.p12 / innovationVariance;
        corrected.pressure = kalmanState.pressure + (corrected.innovation * gain1);
        corrected.velocity = kalmanState.velocity + (corrected.innovation * gain2);
        double oneMinusGain = 1.0d - gain1;
        corrected.p11 = kalmanState.p11 * oneMinusGain;
        corrected.p12 = oneMinusGain * kalmanState.p12;
        corrected.p22 = ((-gain2) * kalmanState.p12) + kalmanState.p22;
        return corrected;
    }

    /**
     * Prediction over dt with process noise q spread as acceleration noise: dt⁴/4·q on pressure,
     * dt³/2·q on the cross term and dt²·q on velocity. Example with dt 1 and q 0.001: p22 grows by
     * 0.001.
     */
    private static KalmanState predict(KalmanState kalmanState, double dt, double q) {
        double pow = Math.pow(dt, 3.0d);
        KalmanState predicted = new KalmanState();
        predicted.pressure = kalmanState.pressure + (kalmanState.velocity * dt);
        predicted.velocity = kalmanState.velocity;
        predicted.p11 = kalmanState.p11 + (dt * 2.0d * kalmanState.p12);
        double p11 = predicted.p11;
        double dtSquared = dt * dt;
        predicted.p11 = p11 + (kalmanState.p22 * dtSquared) + ((Math.pow(dt, 4.0d) / 4.0d) * q);
        predicted.p12 = kalmanState.p12 + (kalmanState.p22 * dt) + ((pow / 2.0d) * q);
        predicted.p22 = kalmanState.p22 + (dtSquared * q);
        return predicted;
    }

    private void updateMovementType() {
        MovementType previousMovementType = this.movementType;
        // NONE while the velocity variance is below p22MaxThreshold or |velocity| is below
        // x2ChangedThreshold; otherwise escalator speed below escalatorSpeedUpperThreshold,
        // elevator speed at or above it.
        this.movementType = this.state.p22 < this.settings.p22MaxThreshold || Math.abs(this.state.velocity) < this.settings.x2ChangedThreshold ? MovementType.NONE : Math.abs(this.state.velocity) < this.settings.escalatorSpeedUpperThreshold ? MovementType.ESCALATOR_SPEED : MovementType.ELEVATOR_SPEED;
        if (this.listener != null && !this.movementType.equals(previousMovementType)) {
            this.listener.onMovementTypeChanged(this.movementType);
        }
    }

    // Holds back state updates after the first sample until the timeout has passed,
    // or the jump delay has passed while the velocity estimate is small.
    private boolean passesGate(PressureFilterState pressureFilterState) {
        double timeInSec = pressureFilterState.getTimeInSec() - this.initialMeasurement.doubleValue();
        boolean passed = true;
        if (this.gateActive) {
            // Example with defaults: a state 0.6 s after the first sample with |velocity| under
            // about 0.060 passes; a state 0.4 s after never does; after 5 s any state passes.
            passed = timeInSec > gateTimeout || (timeInSec > jumpGate && Math.abs(pressureFilterState.getPressureVelocityEstimate()) < velocityGate);
            // The gate is only evaluated from notifyState when a listener exists, so without one
            // its timer never closes it.
            this.gateActive = !passed;
        }
        return passed;
    }

    private void notifyState() {
        if (this.listener != null) {
            PressureFilterState filterState = getState();
            // With gateOutput false every state goes out; otherwise states are dropped until the
            // gate passes.
            if (!gateOutput || passesGate(filterState)) {
                this.listener.onStateUpdated(filterState);
            }
        }
    }

    private void process(TimedValue timedValue) {
        this.started = true;
        this.lastSample = timedValue;
        Double previousTime = this.lastMeasurement;
        this.lastMeasurement = timedValue.getTimestampSeconds();
        // The seeding sample sets pressure directly and leaves covariance at its initial values.
        if (previousTime == null) {
            this.state.pressure = timedValue.getValue();
            this.initialMeasurement = timedValue.getTimestampSeconds();
            return;
        }
        double dt = this.lastMeasurement.doubleValue() - previousTime.doubleValue();
        // Prediction and correction produce a fresh state; this.state is replaced only below, so
        // the boosted branch can restart from the previous state.
        KalmanState updated = correct(predict(this.state, dt, this.processNoise), timedValue.getValue(), this.measurementNoise);
        // Both detectors see the unboosted result, even when the boosted one is kept.
        this.fastCusum.update(updated);
        this.slowCusum.update(updated);
        // onAlarm fires on the update where the slow sum crosses its threshold; the next update
        // resets that detector.
        if (this.slowCusum.isTriggered() && this.listener != null) {
            this.listener.onAlarm();
        }
        // Boosting multiplies process noise by boostFactor for this one step, which widens the
        // covariance and lets the estimate jump toward the new measurement.
        this.state = (!this.settings.useQboosting || !this.fastCusum.isTriggered()) ? updated : correct(predict(this.state, dt, boostFactor * this.processNoise), timedValue.getValue(), this.measurementNoise);
        updateMovementType();
        notifyState();
    }

    @Override
    public void update(TimedValue timedValue) {
        process(timedValue);
    }

    @Override
    public void addListener(PressureFilterListener pressureFilterListener) {
        this.listener = pressureFilterListener;
    }

    @Override
    public MovementType getMovementType() {
        return this.movementType;
    }

    @Override
    public PressureFilterState getState() {
        // No state exists before the first sample.
        if (this.lastMeasurement == null) {
            return null;
        }
        return new PressureFilterState(this.lastMeasurement.doubleValue(), this.state.pressure, this.state.velocity, this.lastSample.getValue());
    }

    @Override
    public boolean isInitialized() {
        return this.started;
    }
}
