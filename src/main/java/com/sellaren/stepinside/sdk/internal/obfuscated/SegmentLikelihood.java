/*
 * Scores an altitude change with the density chosen by path segment type, raised to a fixed
 * exponent to sharpen or flatten the result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class SegmentLikelihood implements LikelihoodFunction {
    private PressureDensity standardDensity;
    private PressureDensity stairsDensity;
    private PressureDensity escalatorDensity;
    private PressureDensity elevatorDensity;
    /**
     * Below 1 the scores are flattened, above 1 sharpened; e.g. a density of 0.25 with exponent
     * 0.5 scores 0.5.
     */
    private double exponent;

    public SegmentLikelihood(PressureDensity standardDensity, PressureDensity stairsDensity, PressureDensity escalatorDensity, PressureDensity elevatorDensity, double exponent) {
        this.standardDensity = standardDensity;
        this.stairsDensity = stairsDensity;
        this.escalatorDensity = escalatorDensity;
        this.elevatorDensity = elevatorDensity;
        this.exponent = exponent;
    }

    @Override
    public double likelihood(PathSegment pathSegment, double d) {
        double d2;
        switch (pathSegment.getType()) {
            case STANDARD:
            case STANDARD_HIGHWAY:
                d2 = this.standardDensity.density(d);
                break;
            case STAIRS:
                d2 = this.stairsDensity.density(d);
                break;
            case ESCALATOR:
                // Only escalator segments scale the change by segment length before scoring.
                d2 = this.escalatorDensity.density(d * pathSegment.getLength());
                break;
            case ELEVATOR:
                d2 = this.elevatorDensity.density(d);
                break;
            default:
                // Unlisted segment types score 0, which the power keeps at 0 for any positive
                // exponent.
                d2 = 0.0d;
                break;
        }
        return Math.pow(d2, this.exponent);
    }
}
