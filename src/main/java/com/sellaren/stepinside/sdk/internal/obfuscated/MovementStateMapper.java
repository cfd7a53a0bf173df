package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MovementStateMapper {

    /**
     * Combines the activity with the speed detector result. An activity outside the four listed
     * gives UNKNOWN, and a null activityState throws on equals.
     */
    public static FilterConfig classifyMovement(ActivityDetector.ActivityState activityState, MovementType detector) {
        FilterConfig result = FilterConfig.UNKNOWN;
        if (activityState.equals(ActivityDetector.ActivityState.STANDING)) {
            switch (detector) {
                case ESCALATOR_SPEED:
                    return FilterConfig.ESCALATOR;
                case ELEVATOR_SPEED:
                    return FilterConfig.ELEVATOR;
                case NONE:
                default:
                    return FilterConfig.STANDING;
            }
        } else if (activityState.equals(ActivityDetector.ActivityState.WALKING)) {
            switch (detector) {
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
            // Under RUNNING only, NONE and unlisted detector values differ: NONE gives RUNNING and
            // unlisted values give WALKING. Elevator speed gives STAIR here.
            switch (detector) {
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
            switch (detector) {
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
