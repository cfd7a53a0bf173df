/*
 * Sets a location's likelihood by converting the pressure filter's velocity estimate into an
 * altitude change and scoring it against the path segment model of the location's link. The floor
 * graph supplies the segment, the likelihood function supplies the score, and the location is
 * changed in place.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BuildingLikelihoodUpdater implements LikelihoodUpdater {
    private FloorGraph floorGraph;
    private LikelihoodFunction likelihoodFunction;

    public BuildingLikelihoodUpdater(FloorGraph floorGraph, LikelihoodFunction likelihoodFunction) {
        this.floorGraph = floorGraph;
        this.likelihoodFunction = likelihoodFunction;
    }

    /**
     * altitudeDifference takes a pressure offset from the reference, so a velocity of -1 becomes
     * log(1012.25/1013.25) × -8434.67, about 8.33 altitude units.
     */
    private double computeLikelihood(PathSegment pathSegment, PressureFilterState pressureFilterState) {
        return this.likelihoodFunction.likelihood(pathSegment, BarometricUtils.altitudeDifference(pressureFilterState.getPressureVelocityEstimate()));
    }

    @Override
    public void updateLikelihood(MutableLocation mutableLocation, PressureFilterState pressureFilterState) {
        // The segment model is chosen by the link of the location's position.
        double likelihood = computeLikelihood(this.floorGraph.modelFor(mutableLocation.getPosition().getLinkId()), pressureFilterState);
        mutableLocation.setLikelihood(likelihood);
    }
}
