package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Assembles the standard particle filter: the floor graph it moves on, the radio map it weighs
 * scans against, its settings and the navigation state machine that runs its radio updates.
 */
public class StandardFilterBuilder {
    private final FloorGraph floorGraph;
    private final RadioMap radioMap;
    private final SdkContext settings;

    public StandardFilterBuilder(FloorGraph floorGraph, RadioMap radioMap, SdkContext settings, EstimatorEnvironment environment) {
        this.floorGraph = floorGraph;
        this.radioMap = radioMap;
        this.settings = settings;
    }

    /**
     * The filter's parts, fixed as they are now; FilterPositioner runs them.
     */
    public StandardFilterBuilder build() {
        return this;
    }

    FloorGraph getFloorGraph() {
        return floorGraph;
    }

    RadioMap getRadioMap() {
        return radioMap;
    }

    SdkContext getSettings() {
        return settings;
    }

    /**
     * The full state machine: it starts without a location and confirms one through radio updates.
     */
    NavStateController createStateMachine(StateUpdater updater, SensorWindowProvider window) {
        return new DefaultNavStateMachine(settings, updater, window);
    }
}
