package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds the standard particle filter as a step filter, moved by the motion segments of a step
 * source.
 */
public class StepFilterBuilder {
    private final FloorGraph floorGraph;
    private final RadioMap radioMap;
    private final SdkContext settings;
    private final EstimatorEnvironment environment;

    public StepFilterBuilder(FloorGraph floorGraph, RadioMap radioMap, SdkContext settings, EstimatorEnvironment environment) {
        this.floorGraph = floorGraph;
        this.radioMap = radioMap;
        this.settings = settings;
        this.environment = environment;
    }

    public StepFilterProcessor build() {
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, settings, environment).build());
    }
}
