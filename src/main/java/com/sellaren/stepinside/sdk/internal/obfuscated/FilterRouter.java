/*
 * Passes a position measurement through the lambda filter chain when that smoother is selected,
 * and otherwise returns it unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class FilterRouter {
    private LambdaFilterChain lambdaFilterChain;

    public FilterRouter(SdkContext sdkContext) {
        this.lambdaFilterChain = new LambdaFilterChain(sdkContext);
    }

    public Measurement filter(Measurement measurement, MotionType motionType, PositionSmootherMethod smootherMethod) {
        // The NONE and default branches reset the chain, so switching back to LAMBDA_FILTER later
        // starts from an empty history.
        switch (smootherMethod) {
            case LAMBDA_FILTER:
                return this.lambdaFilterChain.filter(measurement, motionType);
            case NONE:
                reset();
                return measurement;
            default:
                reset();
                return measurement;
        }
    }

    public void reset() {
        this.lambdaFilterChain.reset();
    }
}
