/*
 * One factory serves many sub-maps. Each create call builds a fresh EstimatorFactory from that
 * sub-map, its radio map, the settings and the sensor status held here. A switch on the map config
 * then asks it for one estimator, and the filter flag decides whether that estimator is returned
 * bare or wrapped.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds the positioner of a sub-map. The map config picks the estimator that EstimatorFactory
 * builds; with the filter enabled the positioner's updates run on the background executor, in
 * order with the sensor measurements.
 */
public final class PositionerFactory {
    private final boolean filterEnabled;
    private final SensorStatus sensorInfo;

    public PositionerFactory(boolean filterEnabled, SensorStatus sensorInfo) {
        this.filterEnabled = filterEnabled;
        this.sensorInfo = sensorInfo;
    }

    public Positioner create(MapConfig mapConfig, SubMapModel subMap, RadioMap radioMap, SdkSettings settings) {
        EstimatorFactory estimators = new EstimatorFactory(subMap, radioMap, settings, new EstimatorEnvironment(sensorInfo));
        Positioner positioner;
        // A null map config makes this switch throw NullPointerException before any estimator is
        // built.
        switch (mapConfig) {
            case RECURSIVE:
                positioner = estimators.createRecursiveEstimator();
                break;
            case RAO_BLACKWELL_RELATIVE:
                positioner = estimators.createRaoBlackwellRelativeEstimator();
                break;
            case RAO_BLACKWELL_LINE:
                positioner = estimators.createRaoBlackwellLineEstimator();
                break;
            case INDIVIDUAL_RECURSIVE:
                positioner = estimators.createIndividualRecursiveEstimator();
                break;
            case BASIC:
                positioner = estimators.createBasicEstimator();
                break;
            case SIMPLE_STEP:
                positioner = estimators.createSimpleStepEstimator();
                break;
            case COMBINED:
                positioner = estimators.createCombinedEstimator();
                break;
            case FAST:
                positioner = estimators.createFastEstimator();
                break;
            case NEGATIVE_INFO:
                positioner = estimators.createNegativeInfoEstimator();
                break;
            case GAUSS:
                positioner = estimators.createGaussEstimator();
                break;
            // Any MapConfig value without its own case lands here, so a new constant gets the
            // standard estimator unless a case is added for it.
            default:
                positioner = estimators.createStandardEstimator();
                break;
        }
        // When wrapped, callers hold the ExecutorPositioner rather than the estimator, so the
        // estimator is reached only through the wrapper.
        return filterEnabled ? new ExecutorPositioner(positioner, BackgroundExecutor.getInstance()) : positioner;
    }
}
