/*
 * Tracks barometric pressure and its rate of change with a two-state Kalman filter and classifies
 * vertical movement from the velocity estimate. Each sample after the first runs, in order, the
 * predict/correct step, the change-state machine, the movement-type classification and the
 * listener notification, all sharing the estimate, covariance and turning-point fields. The first
 * sample only seeds the pressure estimate; nothing is reported until a second sample gives a time
 * step.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class KalmanPressureFilter implements PressureFilter {
    private KalmanSettings settings;

    private PressureFilterListener listener;
    /**
     * Set by the first update, even though that call only seeds the estimate and reports nothing.
     */
    private boolean initialized;

    private double pressureEstimate;

    private double velocityEstimate;

    /**
     * Copied from the settings at construction together with q11, q22 and the initial covariance,
     * while thresholds and hysteresis are read from the settings object on every update.
     */
    private double measurementNoise;

    private double q11;
    private double innovation;

    private double q22;
    private double innovationVariance;

    /**
     * Seconds of the latest sample; null until the first sample, which is what makes getState
     * return null and marks the seeding call.
     */
    private Double lastTime;

    /**
     * True while the turning-point search waits for the velocity to drop from a peak, false while
     * it waits for a rise from a trough.
     */
    private boolean lookingForMax;

    /**
     * Running extremes start at the infinities so the first velocity becomes both the minimum and
     * the maximum.
     */
    private double minVelocity;

    private double maxVelocity;
    private double p11;

    /**
     * Starts in TRANSIENT_PHASE and only leaves it once the velocity variance has settled.
     */
    private ChangeState changeState;
    private double p12;
    private double p22;

    private MovementType movementType;

    private TimedValue lastSample;

    /**
     * Velocity starts at 0 and pressure at NaN; the NaN is replaced by the first sample before any
     * Kalman step uses it.
     */
    public KalmanPressureFilter(KalmanSettings kalmanSettings) {
        this.settings = kalmanSettings;
        this.initialized = false;
        this.p11 = kalmanSettings.p11Initial;
        this.p12 = this.settings.p12Initial;
        this.p22 = this.settings.p22Initial;
        this.pressureEstimate = Double.NaN;
        this.velocityEstimate = 0.0d;
        this.measurementNoise = this.settings.measurementNoise;
        this.q11 = this.settings.q11;
        this.q22 = this.settings.q22;
        this.lastTime = null;
        this.lookingForMax = true;
        this.minVelocity = Double.POSITIVE_INFINITY;
        this.maxVelocity = Double.NEGATIVE_INFINITY;
        this.changeState = ChangeState.TRANSIENT_PHASE;
        this.movementType = MovementType.NONE;
        this.lastSample = null;
    }

    // Returns 1 when the velocity has fallen from its maximum by the hysteresis, -1 when it has risen from its minimum.
    private int detectTurningPoint(double velocity) {
        // Extremes are updated before the hysteresis test, so a new peak or trough never counts as
        // a turning point itself.
        if (velocity > this.maxVelocity) {
            this.maxVelocity = velocity;
        }
        if (velocity < this.minVelocity) {
            this.minVelocity = velocity;
        }
        if (this.lookingForMax) {
            if (velocity < this.maxVelocity - this.settings.hysteresis) {
                // After a peak is confirmed the trough search restarts from the current velocity,
                // not from older minima.
                this.minVelocity = velocity;
                this.lookingForMax = false;
                return 1;
            }
        } else if (velocity > this.minVelocity + this.settings.hysteresis) {
            // Example with hysteresis 0.002: after a trough at -0.020, a velocity of -0.017
            // exceeds -0.018 and reports -1.
            this.maxVelocity = velocity;
            this.lookingForMax = true;
            return -1;
        }
        return 0;
    }

    // Kalman predict and correct step for the pressure / pressure velocity model.
    private void kalmanUpdate(double measurement, double dt) {
        // Constant-velocity model: pressure advances by velocity × dt and velocity is carried over
        // unchanged.
        double predictedPressure = this.pressureEstimate + (this.velocityEstimate * dt);
        double predictedVelocity = this.velocityEstimate;
        // Process noise q11 and q22 are added once per step regardless of dt, so longer gaps do
        // not add more noise.
        double predictedP11 = this.p11 + (2.0d * dt * this.p12) + (dt * dt * this.p22) + this.q11;
        double predictedP12 = this.p12 + (dt * this.p22);
        double predictedP22 = this.p22 + this.q22;
        // Only pressure is measured, so the innovation and its variance involve the pressure entry
        // alone.
        this.innovation = measurement - predictedPressure;
        this.innovationVariance = this.measurementNoise + predictedP11;
        double gain1 = predictedP11 / this.innovationVariance;
        double gain2 = predictedP12 / this.innovationVariance;
        this.pressureEstimate = predictedPressure + (this.innovation * gain1);
        this.velocityEstimate = predictedVelocity + (this.innovation * gain2);
        double oneMinusGain = 1.0d - gain1;
        // Example with defaults and dt 1: predicted p11 = 1.02, innovation variance 1.12, gain1 ≈
        // 0.911, gain2 ≈ 0.0179, so p11 falls to about 0.091.
        this.p11 = predictedP11 * oneMinusGain;
        this.p12 = oneMinusGain * predictedP12;
        // p22 shrinks only through the pressure–velocity covariance, so it settles slowly while
        // p12 is small.
        this.p22 = (-gain2 * predictedP12) + predictedP22;
    }

    private void updateChangeState() {
        ChangeState changeState;
        // The turning-point search runs on every call, whatever the current state, so its extremes
        // stay current when a change starts.
        int turningPoint = detectTurningPoint(this.velocityEstimate);
        switch (this.changeState) {
            // A positive pressure velocity means pressure is rising, which pressureToAltitude maps
            // to falling altitude, hence DOWN; the change ends when the velocity turns down from
            // its peak.
            case DOWN_CHANGE_IN_PROGRESS:
                if (turningPoint == 1) {
                    changeState = ChangeState.DOWN_CHANGE_DETECTED;
                    break;
                } else {
                    return;
                }
            case UP_CHANGE_IN_PROGRESS:
                if (turningPoint == -1) {
                    changeState = ChangeState.UP_CHANGE_DETECTED;
                    break;
                } else {
                    return;
                }
            case UNCHANGED:
                // Example with changeThreshold 0.012: a velocity of 0.015 starts a down change and
                // -0.015 an up change; anything between stays UNCHANGED.
                if (this.velocityEstimate > this.settings.changeThreshold) {
                    changeState = ChangeState.DOWN_CHANGE_IN_PROGRESS;
                    break;
                } else if (this.velocityEstimate < (-this.settings.changeThreshold)) {
                    changeState = ChangeState.UP_CHANGE_IN_PROGRESS;
                    break;
                } else {
                    return;
                }
            case TRANSIENT_PHASE:
                // Leaving the transient phase needs both a settled velocity variance below
                // steadyStateThreshold and a velocity strictly inside the stable band.
                if (!(this.p22 < this.settings.steadyStateThreshold)) {
                    return;
                }
                double velocity = this.velocityEstimate;
                if (!((-this.settings.stableBand) < velocity && velocity < this.settings.stableBand)) {
                    return;
                }
                changeState = ChangeState.UNCHANGED;
                break;
            // A detected state lasts exactly one update before returning to the transient phase;
            // p22 is scaled by resetScale, which at 1.0 leaves it unchanged.
            case DOWN_CHANGE_DETECTED:
            case UP_CHANGE_DETECTED:
                changeState = ChangeState.TRANSIENT_PHASE;
                this.p22 *= this.settings.resetScale;
                break;
            default:
                return;
        }
        this.changeState = changeState;
    }

    private void notifyState() {
        if (this.listener != null) {
            this.listener.onStateUpdated(getState());
        }
    }

    private void updateMovementType() {
        MovementType movementType = this.movementType;
        // Movement is reported only during a change in progress or a detected change, and only
        // when |velocity| reaches changeThreshold; the escalator band then runs up to
        // escalatorSpeedThreshold. Example: 0.03 in DOWN_CHANGE_IN_PROGRESS gives ESCALATOR_SPEED,
        // 0.06 gives ELEVATOR_SPEED.
        if (!this.changeState.equals(ChangeState.TRANSIENT_PHASE) && !this.changeState.equals(ChangeState.UNCHANGED) && !(Math.abs(this.velocityEstimate) < this.settings.changeThreshold)) {
            this.movementType = Math.abs(this.velocityEstimate) < this.settings.escalatorSpeedThreshold ? MovementType.ESCALATOR_SPEED : MovementType.ELEVATOR_SPEED;
        } else {
            this.movementType = MovementType.NONE;
        }
        // The listener hears only transitions, not every update.
        if (this.listener != null && !this.movementType.equals(movementType)) {
            this.listener.onMovementTypeChanged(this.movementType);
        }
    }

    @Override
    public void addListener(PressureFilterListener pressureFilterListener) {
        this.listener = pressureFilterListener;
    }

    @Override
    public void update(TimedValue timedValue) {
        // The new sample is stored before the seeding check, so getState can use its value from
        // the first call on.
        this.initialized = true;
        this.lastSample = timedValue;
        Double previousTime = this.lastTime;
        this.lastTime = timedValue.getTimestampSeconds();
        if (previousTime == null) {
            this.pressureEstimate = timedValue.getValue();
            return;
        }
        // The time step is the difference of sample timestamps in seconds; the state machine reads
        // the just-corrected velocity, and the notification sees the new movement type.
        kalmanUpdate(timedValue.getValue(), this.lastTime.doubleValue() - previousTime.doubleValue());
        updateChangeState();
        updateMovementType();
        notifyState();
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public MovementType getMovementType() {
        return this.movementType;
    }

    @Override
    public PressureFilterState getState() {
        // No state exists before the first sample.
        if (this.lastTime == null) {
            return null;
        }
        return new PressureFilterState(this.lastTime.doubleValue(), this.pressureEstimate, this.velocityEstimate, this.lastSample.getValue());
    }
}
