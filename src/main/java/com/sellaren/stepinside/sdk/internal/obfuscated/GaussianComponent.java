/*
 * Single Gaussian bump with a given mean and standard deviation, usable as a pressure density and
 * mirrored around zero by negate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GaussianComponent implements PressureDensity {
    private double mean;
    private double stdDev;
    private GaussianComponent negated = null;

    public GaussianComponent(double mean, double stdDev) {
        this.mean = mean;
        this.stdDev = stdDev;
    }

    // Normalised so that the peak value is 1.
    @Override
    public double density(double d) {
        return MathUtils.gaussian(d, this.mean, this.stdDev * this.stdDev) / MathUtils.gaussian(0.0d, 0.0d, this.stdDev * this.stdDev);
    }

    /**
     * The mirrored component is built on first use and then reused, so repeated calls return the
     * same instance.
     */
    public GaussianComponent negate() {
        if (this.negated == null) {
            this.negated = new GaussianComponent(-this.mean, this.stdDev);
        }
        return this.negated;
    }
}
