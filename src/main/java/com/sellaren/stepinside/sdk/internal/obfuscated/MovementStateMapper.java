/*
 * Maps an activity state and a vertical movement type to a single motion type through a fixed
 * table.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MovementStateMapper {

    /**
     * Escalator speed reads as ESCALATOR when standing or unknown, but as STAIR when walking or
     * running. Elevator speed reads as ELEVATOR except under RUNNING. NONE yields the activity
     * itself.
     */
    public static MotionType classifyMovement(ActivityDetector.ActivityState activityState, MovementType movementType) {
        // Returned only when activityState matches none of the four checked values. A null
        // activityState throws NullPointerException at the first equals, and a null movementType
        // throws in the switch.
        MotionType result = MotionType.UNKNOWN;
        if (activityState.equals(ActivityDetector.ActivityState.STANDING)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return MotionType.ESCALATOR;
                case ELEVATOR_SPEED:
                    return MotionType.ELEVATOR;
                case NONE:
                default:
                    return MotionType.STANDING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.WALKING)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return MotionType.STAIR;
                case ELEVATOR_SPEED:
                    return MotionType.ELEVATOR;
                case NONE:
                default:
                    return MotionType.WALKING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.RUNNING)) {
            // Under RUNNING only, NONE and unlisted movement types differ: NONE gives RUNNING and
            // unlisted values give WALKING. Elevator speed gives STAIR here.
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return MotionType.STAIR;
                case ELEVATOR_SPEED:
                    return MotionType.STAIR;
                case NONE:
                    return MotionType.RUNNING;
                default:
                    return MotionType.WALKING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.UNKNOWN)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return MotionType.ESCALATOR;
                case ELEVATOR_SPEED:
                    return MotionType.ELEVATOR;
                case NONE:
                default:
                    return MotionType.UNKNOWN;
            }
        }
        return result;
    }
}
