package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SignalMath {

    /**
     * Evaluates a Gaussian curve given by amplitude, sharpness and offset,
     * clamped to [0, 1].
     */
    public static double gaussianClamp(double x, double amplitude, double sharpness, double offset) {
        // With amplitude 0.5, sharpness 1 and offset 0, x=0 gives 0.5 and x=1 gives about 0.18.
        // Any value above 1 or below 0 is clamped.
        double val = amplitude * Math.exp(-1D * sharpness * x * x) + offset;
        return Math.max(0, Math.min(1, val));
    }

    /**
     * Parameter-bundle variant of {@link #gaussianClamp}.
     */
    public static double gaussianClampFromParams(double x, GaussianParameters params) {
        return gaussianClamp(x, params.getAmplitude(), params.getSharpness(), params.getOffset());
    }

    /**
     * Builds a sample from the optional one, using the altitude the floor graph
     * gives at the provider's position, or returns null when no sample is present.
     */
    public static StepAltitude createStepAltitude(StepEvent optionalStep, FloorGraph floorGraph, PositionProvider positionProvider) {
        // A null sample gives null, and then neither the floor graph nor the provider is read.
        StepAltitude stepAltitude = null;
        if (optionalStep != null) {
            double altitude = floorGraph.getAltitude(optionalStep.floorLevel, positionProvider.getPosition());
            stepAltitude = new StepAltitude(optionalStep.timestamp, altitude);
        }
        return stepAltitude;
    }
}
