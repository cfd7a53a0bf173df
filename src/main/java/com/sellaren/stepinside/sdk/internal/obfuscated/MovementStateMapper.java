package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MovementStateMapper {

    /**
     * Combines the activity with the speed detector result. An activity outside the four listed
     * gives UNKNOWN, and a null activityState throws on equals.
     */
    public static FilterConfig classifyMovement(ActivityDetector.ActivityState activityState, MovementType movementType) {
        FilterConfig result = FilterConfig.UNKNOWN;
        if (activityState.equals(ActivityDetector.ActivityState.STANDING)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return FilterConfig.ESCALATOR;
                case ELEVATOR_SPEED:
                    return FilterConfig.ELEVATOR;
                case NONE:
                default:
                    return FilterConfig.STANDING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.WALKING)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    // Walking at escalator speed is treated as stairs.
                    return FilterConfig.STAIR;
                case ELEVATOR_SPEED:
                    return FilterConfig.ELEVATOR;
                case NONE:
                default:
                    return FilterConfig.WALKING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.RUNNING)) {
            // Under RUNNING only, NONE and unlisted movement types differ: NONE gives RUNNING and
            // unlisted values give WALKING. Elevator speed gives STAIR here.
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return FilterConfig.STAIR;
                case ELEVATOR_SPEED:
                    return FilterConfig.STAIR;
                case NONE:
                    return FilterConfig.RUNNING;
                default:
                    return FilterConfig.WALKING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.UNKNOWN)) {
            switch (movementType) {
                case ESCALATOR_SPEED:
                    return FilterConfig.ESCALATOR;
                case ELEVATOR_SPEED:
                    return FilterConfig.ELEVATOR;
                case NONE:
                default:
                    return FilterConfig.UNKNOWN;
            }
        }
        return result;
    }
}
