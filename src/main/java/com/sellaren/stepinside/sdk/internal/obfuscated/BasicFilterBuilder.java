package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The basic filter: the standard one with a state machine that stays confirmed and runs no radio
 * update, so the particles only follow the steps from a location set on the positioner.
 */
public class BasicFilterBuilder extends StandardFilterBuilder {

    public BasicFilterBuilder(FloorGraph floorGraph, RadioMap radioMap, SdkContext settings, EstimatorEnvironment environment) {
        super(floorGraph, radioMap, settings, environment);
    }

    @Override
    NavStateController createStateMachine(StateUpdater updater, SensorWindowProvider window) {
        return new BasicNavStateMachine(getSettings());
    }
}
