package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Exponential smoothing of measurements: each result keeps lambda of the previous result and adds
 * 1 - lambda of the new measurement. Lambda is lambdaNoStep while the user stands and
 * lambdaStepDetected otherwise. The first measurement after a reset passes unchanged.
 */
public class LambdaFilterChain {
    private final SdkContext settings;
    private Measurement last;

    public LambdaFilterChain(SdkContext settings) {
        this.settings = settings;
    }

    public Measurement filter(Measurement measurement, MotionType motion) {
        if (last != null) {
            double lambda = motion == MotionType.STANDING ? settings.getLambdaNoStep() : settings.getLambdaStepDetected();
            final double maximum = lambda * last.getMaximum() + (1.0 - lambda) * measurement.getMaximum();
            final double minimum = lambda * last.getMinimum() + (1.0 - lambda) * measurement.getMinimum();
            measurement = new Measurement() {
                @Override
                public double getMaximum() {
                    return maximum;
                }

                @Override
                public double getMinimum() {
                    return minimum;
                }
            };
        }
        last = measurement;
        return measurement;
    }

    public void reset() {
        last = null;
    }
}
