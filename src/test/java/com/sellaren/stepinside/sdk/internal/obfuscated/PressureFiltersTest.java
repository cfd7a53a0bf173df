/*
 * Exercises three pressure filters with synthetic timestamped samples: the CUSUM change detector
 * alone, the filter built on it, and the Kalman filter. Samples are given in seconds and hPa; feed
 * builds one sample a second that stays flat and then falls linearly, so each expected movement
 * type follows from the chosen rate. A Recorder listener collects alarms, movement-type changes
 * and state updates, and the assertions compare its counts and lists.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PressureFiltersTest {

    /**
     * Nanoseconds are seconds times 1e9, truncated; 0.25 s gives 250000000.
     */
    private static TimedValue sample(final double seconds, final double hPa) {
        return new TimedValue() {
            public long getTimestampNanos() {
                return (long) (seconds * 1e9);
            }

            public double getValue() {
                return hPa;
            }

            public double getTimestampSeconds() {
                return seconds;
            }
        };
    }

    /**
     * Counts alarms and keeps every movement-type change and state update in arrival order.
     */
    private static final class Recorder implements PressureFilterListener {
        int alarms;
        final List<MovementType> types = new ArrayList<>();
        final List<PressureFilterState> states = new ArrayList<>();

        public void onAlarm() {
            alarms++;
        }

        public void onMovementTypeChanged(MovementType movementType) {
            types.add(movementType);
        }

        public void onStateUpdated(PressureFilterState state) {
            states.add(state);
        }
    }

    /** Feeds one sample a second: flat pressure until rampStart, then falling at rate hPa/s. */
    private static void feed(PressureFilter filter, int seconds, int rampStart, double rate) {
        for (int t = 0; t < seconds; t++) {
            // With rampStart 20 and rate 0.12: t=20 gives 1000.0, t=21 gives 999.88 and t=59 gives
            // 1000 - 39 * 0.12 = 995.32. A rampStart past the last second keeps the input flat.
            filter.update(sample(t, 1000.0 - (t > rampStart ? (t - rampStart) * rate : 0.0)));
        }
    }

    @Test
    public void cusumDetectorAlarmsOnceDriftIsExceededAndStartsOver() {
        CusumDetector detector = new CusumDetector(0.5, 1.5);
        KalmanState state = new KalmanState();
        state.p11 = 0.04;
        state.innovation = 0.3; // normalised 1.5: the statistic grows by 1.0 per update
        detector.update(state);
        // After one update the statistic is 1.0 and after two it is 2.0, so the test relies on the
        // alarm level lying between those values.
        assertFalse(detector.isTriggered());
        detector.update(state);
        assertTrue(detector.isTriggered());
        // The alarm set the statistic back to zero, so this update brings it only to 1.0.
        detector.update(state);
        assertFalse("the statistic starts over after an alarm", detector.isTriggered());
        state.innovation = 0.0;
        // With zero innovation the statistic drops by 0.5 per update, from 1.0 to 0.5 and then to
        // zero rather than below it.
        detector.update(state);
        detector.update(state);
        assertFalse("the statistic never goes below zero", detector.isTriggered());
    }

    @Test
    public void cusumFilterTracksSteadyPressureWithoutAlarm() {
        PressureFilterWithCusum filter = new PressureFilterWithCusum(new PressureFilterSettings());
        Recorder recorder = new Recorder();
        filter.addListener(recorder);
        // No state exists before the first sample.
        assertNull(filter.getState());
        feed(filter, 30, 1000, 0.0);
        assertTrue(filter.isInitialized());
        assertEquals(0, recorder.alarms);
        assertEquals(MovementType.NONE, filter.getMovementType());
        assertEquals(1000.0, filter.getState().getPressureEstimate(), 1e-6);
        // Thirty samples at t = 0..29 leave the last timestamp at 29 seconds.
        assertEquals(29.0, filter.getState().getTimeInSec(), 1e-9);
    }

    @Test
    public void cusumFilterGatesItsFirstOutputUntilTheJumpDelay() {
        PressureFilterWithCusum filter = new PressureFilterWithCusum(new PressureFilterSettings());
        Recorder recorder = new Recorder();
        filter.addListener(recorder);
        filter.update(sample(0.0, 1000.0));
        filter.update(sample(0.25, 1000.0));
        // With default settings a sample 0.25 s after the first is still withheld, while the one
        // at 0.75 s produces the first state.
        assertTrue("held back before the jump delay", recorder.states.isEmpty());
        filter.update(sample(0.75, 1000.0));
        assertEquals(1, recorder.states.size());
    }

    @Test
    public void cusumFilterRaisesAlarmAndMovementTypeOnPressureChange() {
        PressureFilterWithCusum filter = new PressureFilterWithCusum(new PressureFilterSettings());
        Recorder recorder = new Recorder();
        filter.addListener(recorder);
        feed(filter, 60, 20, 0.12); // an elevator: about 1 m/s
        // A steady ramp is tracked as a velocity rather than flagged as a jump, so no alarm is
        // raised.
        assertEquals(0, recorder.alarms);
        assertTrue(recorder.types.contains(MovementType.ELEVATOR_SPEED));
        // Falling pressure gives a negative velocity estimate.
        assertTrue(filter.getState().getPressureVelocityEstimate() < 0);

        PressureFilterWithCusum jumped = new PressureFilterWithCusum(new PressureFilterSettings());
        Recorder jumps = new Recorder();
        jumped.addListener(jumps);
        for (int t = 0; t < 60; t++) {
            // The step arrives at t=21 and stays there, so it produces exactly one alarm.
            jumped.update(sample(t, t > 20 ? 999.0 : 1000.0)); // a sudden 1 hPa step
        }
        assertEquals(1, jumps.alarms);
    }

    @Test
    public void kalmanFilterTellsEscalatorFromElevatorAndSettles() {
        KalmanPressureFilter escalator = new KalmanPressureFilter(new KalmanSettings());
        Recorder escalatorTypes = new Recorder();
        escalator.addListener(escalatorTypes);
        // 0.03 hPa/s falling for the last 60 of 120 seconds ends as escalator speed.
        feed(escalator, 120, 60, 0.03);
        assertEquals(MovementType.ESCALATOR_SPEED, escalator.getMovementType());

        KalmanPressureFilter elevator = new KalmanPressureFilter(new KalmanSettings());
        Recorder elevatorTypes = new Recorder();
        elevator.addListener(elevatorTypes);
        feed(elevator, 120, 60, 0.12);
        // contains rather than a final-type check, because the type may change again before the
        // last sample.
        assertTrue(elevatorTypes.types.contains(MovementType.ELEVATOR_SPEED));

        KalmanPressureFilter still = new KalmanPressureFilter(new KalmanSettings());
        Recorder stillTypes = new Recorder();
        still.addListener(stillTypes);
        feed(still, 120, 1000, 0.0);
        // Flat input never changes the movement type, so the listener records nothing and the type
        // stays at its starting value, NONE.
        assertTrue(stillTypes.types.isEmpty());
        assertEquals(MovementType.NONE, still.getMovementType());
    }
}
