/*
 * Drives DefaultNavStateMachine through its location states with a scripted updater and a sensor
 * window whose maximum the test can change. Each process call sets the update type the updater
 * returns next, then hands the machine a null scan; onTick advances time without a scan. The tests
 * assert the state and LocationStatus after each step, the tick and failure counts at which the
 * machine demotes or falls back, and how MovementStateMapper combines an activity with a pressure
 * speed.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * DefaultNavStateMachine on the default SdkSettings: 5 ticks to unconfirmed, 10 to no location,
 * sensor window 1.5..20, reinit after more than 2 failed updates or more than 10 scans without a
 * location.
 */
public class NavStateMachineTest {

    /** Answers each scan with the next scripted update type; only STANDARD_UPDATE succeeds. */
    private static final class ScriptedUpdater implements StateUpdater {
        /**
         * Type returned by the next updater call; it starts as NO_UPDATE.
         */
        UpdateType next = UpdateType.NO_UPDATE;
        /**
         * Records, in call order, which updater method the machine chose, so tests can see that
         * the initial state uses updateInitial.
         */
        final List<String> calls = new ArrayList<>();

        public UpdateResult update(ScanSource scan, NavigationState state) {
            calls.add("update");
            return new UpdateResult(next, next == UpdateType.STANDARD_UPDATE);
        }

        public UpdateResult updateInitial(ScanSource scan) {
            calls.add("updateInitial");
            return new UpdateResult(next, next == UpdateType.STANDARD_UPDATE);
        }
    }

    private final ScriptedUpdater updater = new ScriptedUpdater();
    /**
     * A maximum of 5.0 with a minimum of 2.0 lies inside the default 1.5..20 window; one test
     * raises it to 25.0 to fall outside.
     */
    private double windowMax = 5.0;
    private final DefaultNavStateMachine machine = new DefaultNavStateMachine(new SdkSettings(), updater,
            new SensorWindowProvider() {
                public Measurement getWindow(WindowQuery query) {
                    return new Measurement() {
                        public double getMaximum() {
                            return windowMax;
                        }

                        public double getMinimum() {
                            return 2.0;
                        }
                    };
                }
            });

    private void process(UpdateType type) {
        updater.next = type;
        // The scripted updater ignores the scan, so null is enough here.
        machine.process(null);
    }

    private void toNormal() {
        // A reinit followed by an accepted standard update leads to the normal, confirmed state
        // that most tests start from.
        process(UpdateType.GLOBAL_REINIT);
        process(UpdateType.STANDARD_UPDATE);
        assertEquals(LocationStatus.CONFIRMED, machine.getStatus());
    }

    @Test
    public void findsLocationThroughReinitAndStandardUpdate() {
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, machine.getStatus());
        assertFalse(machine.isReliable());

        process(UpdateType.LOCAL_REINIT);
        assertTrue(machine.getState() instanceof ReinitPerformedState);
        // Reliable already after the reinit, even though the status is not yet confirmed.
        assertTrue(machine.isReliable());
        process(UpdateType.STANDARD_UPDATE);
        assertTrue(machine.getState() instanceof NormalState);
        assertEquals(LocationStatus.CONFIRMED, machine.getStatus());
        // Only the initial state asks for the initial update.
        assertEquals(Arrays.asList("updateInitial", "update"), updater.calls);
    }

    @Test
    public void initialStateLeavesOnlyOnReinit() {
        // From the initial state a standard update is not enough; only a reinit type leaves it.
        process(UpdateType.STANDARD_UPDATE);
        assertTrue(machine.getState() instanceof InitLocationNotAvailableState);
    }

    @Test
    public void standardUpdateOutsideSensorWindowKeepsReinitState() {
        process(UpdateType.FLOOR_REINIT);
        windowMax = 25.0;
        // A maximum of 25.0 is above the 20 limit, so the update is not accepted and the reinit
        // state stays.
        process(UpdateType.STANDARD_UPDATE);
        assertTrue(machine.getState() instanceof ReinitPerformedState);
    }

    @Test
    public void missedUpdateDemotesAndStandardUpdateRestores() {
        toNormal();
        // A single missed update only lowers the status to UNCONFIRMED, and the location still
        // counts as reliable.
        process(UpdateType.NO_UPDATE_FEW_RADIO);
        assertEquals(LocationStatus.UNCONFIRMED, machine.getStatus());
        assertTrue(machine.isReliable());
        process(UpdateType.STANDARD_UPDATE);
        assertEquals(LocationStatus.CONFIRMED, machine.getStatus());

        process(UpdateType.NO_UPDATE);
        // A second failed update moves to LocationNotAvailableState, from which a standard update
        // leads straight back to NormalState.
        process(UpdateType.NO_UPDATE_NO_RADIO);
        assertTrue(machine.getState() instanceof LocationNotAvailableState);
        process(UpdateType.STANDARD_UPDATE);
        assertTrue(machine.getState() instanceof NormalState);
    }

    @Test
    public void repeatedFailuresReinitializeButForeignRadioTypesDoNotCount() {
        toNormal();
        process(UpdateType.NO_UPDATE);
        // This type is not counted as a failure, so after the next NO_UPDATE there are two
        // failures, not more than two, and the state is only abnormal.
        process(UpdateType.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP);
        process(UpdateType.NO_UPDATE);
        assertTrue(machine.getState() instanceof AbnormalLocationState);
        // A third counted failure exceeds the limit of 2 and sends the machine back to the initial
        // state.
        process(UpdateType.NO_UPDATE);
        assertTrue(machine.getState() instanceof InitLocationNotAvailableState);
    }

    @Test
    public void ticksWithoutUpdateDemoteToUnconfirmedThenToNoLocation() {
        toNormal();
        // Four ticks stay confirmed and the fifth demotes to UNCONFIRMED; nine ticks in all stay
        // unconfirmed and the tenth gives no location.
        for (int i = 0; i < 4; i++) {
            machine.onTick();
        }
        assertEquals(LocationStatus.CONFIRMED, machine.getStatus());
        machine.onTick();
        assertEquals(LocationStatus.UNCONFIRMED, machine.getStatus());
        for (int i = 0; i < 4; i++) {
            machine.onTick();
        }
        assertEquals(LocationStatus.UNCONFIRMED, machine.getStatus());
        machine.onTick();
        assertTrue(machine.getState() instanceof LocationNotAvailableState);
    }

    @Test
    public void tooManyScansWithoutLocationFallBackToInitialState() {
        // recover moves the machine out of the initial state, so the scans below are counted as
        // scans without a location.
        machine.recover();
        for (int i = 0; i < 11; i++) {
            process(UpdateType.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP);
        }
        // Eleven such scans still leave the machine in LocationNotAvailableState; the twelfth
        // sends it back to the initial state.
        assertTrue(machine.getState() instanceof LocationNotAvailableState);
        process(UpdateType.NO_UPDATE_RADIO_TYPE_NOT_IN_MAP);
        assertTrue(machine.getState() instanceof InitLocationNotAvailableState);
    }

    @Test
    public void movementStateCombinesActivityAndSpeed() {
        // Walking or running with a speed becomes STAIR, standing at escalator speed becomes
        // ESCALATOR, running with no speed stays RUNNING, and an unknown activity at elevator
        // speed becomes ELEVATOR.
        assertEquals(MotionType.STAIR, MovementStateMapper.classifyMovement(ActivityDetector.ActivityState.WALKING, MovementType.ESCALATOR_SPEED));
        assertEquals(MotionType.ESCALATOR, MovementStateMapper.classifyMovement(ActivityDetector.ActivityState.STANDING, MovementType.ESCALATOR_SPEED));
        assertEquals(MotionType.STAIR, MovementStateMapper.classifyMovement(ActivityDetector.ActivityState.RUNNING, MovementType.ELEVATOR_SPEED));
        assertEquals(MotionType.RUNNING, MovementStateMapper.classifyMovement(ActivityDetector.ActivityState.RUNNING, MovementType.NONE));
        assertEquals(MotionType.ELEVATOR, MovementStateMapper.classifyMovement(ActivityDetector.ActivityState.UNKNOWN, MovementType.ELEVATOR_SPEED));
    }
}
