/*
 * Scores a value as a weighted sum of three Gaussian modes around zero, an escalator mean and an
 * elevator mean, optionally mirrored to also cover negative changes. The means and spreads are
 * public statics shared by every instance, while the weights and symmetry are per instance.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GaussianPressureMixture implements PressureDensity {
    /**
     * Mutable statics: changing one alters the density of every existing mixture on its next call.
     */
    public static double baseVariance = 1.0E-9d;
    public static double elevatorMean = 3.0d;
    public static double elevatorVariance = 0.5d;
    public static double escalatorMean = 0.25d;
    public static double standardMean = 0.0d;
    public static double escalatorStdDev = 0.1d;
    public static double standardStdDev = 0.08d;
    /**
     * Weights are used as given, with no check that they are non-negative or sum to 1.
     */
    private double standardWeight;
    private double escalatorWeight;
    private double elevatorWeight;
    private boolean symmetric;

    public GaussianPressureMixture(double standardWeight, double escalatorWeight, double elevatorWeight, boolean symmetric) {
        this.standardWeight = standardWeight;
        this.escalatorWeight = escalatorWeight;
        this.elevatorWeight = elevatorWeight;
        this.symmetric = symmetric;
    }

    @Override
    public double density(double d) {
        // Standard deviations are squared here because MathUtils.gaussian receives a variance.
        double standard = this.standardWeight * MathUtils.gaussian(d, standardMean, standardStdDev * standardStdDev);
        double escalator = this.escalatorWeight * MathUtils.gaussian(d, escalatorMean, escalatorStdDev * escalatorStdDev);
        // elevatorVariance is a variance already, so unlike the standard deviations above it is
        // passed as it is.
        double elevator = this.elevatorWeight * MathUtils.gaussian(d, elevatorMean, elevatorVariance);
        double mirroredEscalator = 0.0d;
        double mirroredElevator = 0.0d;
        // Optionally adds the escalator and elevator components mirrored around zero.
        if (this.symmetric) {
            mirroredEscalator = this.escalatorWeight * MathUtils.gaussian(d, -escalatorMean, escalatorStdDev * escalatorStdDev);
            mirroredElevator = this.elevatorWeight * MathUtils.gaussian(d, -elevatorMean, elevatorVariance);
        }
        // With symmetric set, the escalator and elevator weights each count twice, once per sign,
        // so the total is not renormalised.
        return standard + escalator + elevator + mirroredEscalator + mirroredElevator;
    }
}
