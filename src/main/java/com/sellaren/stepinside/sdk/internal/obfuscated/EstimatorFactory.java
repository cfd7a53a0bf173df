/*
 * Each create method wraps a built filter in a positioner. The standard, basic and residual or
 * likelihood variants go in FilterPositioner, the step variants in TimedStepSource, and the
 * combined one in CombinedPositioner over a new step estimator and a new standard estimator.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Builds positioners that all share one floor graph, radio map and settings object. Several
 * methods write to that settings object before building, and those writes remain for every
 * estimator this factory builds later.
 */
public class EstimatorFactory {
    private final FloorGraph floorGraph;
    private final RadioMap radioMap;
    private final SdkContext filterSettings;
    private final EstimatorEnvironment environment;

    public EstimatorFactory(FloorGraph floorGraph, RadioMap radioMap, SdkContext filterSettings, EstimatorEnvironment environment) {
        this.floorGraph = floorGraph;
        this.radioMap = radioMap;
        this.filterSettings = filterSettings;
        this.environment = environment;
    }

    /**
     * Builds with whatever residual method, fast mode and likelihood model earlier calls left. For
     * example, after createRecursiveEstimator it builds with RECURSIVE_RELATIVE.
     */
    public Positioner createStandardEstimator() {
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createRecursiveEstimator() {
        // Each residual-method variant changes only that one setting before building.
        this.filterSettings.setRadioResidualMethod(RadioResidualMethod.RECURSIVE_RELATIVE);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createRaoBlackwellRelativeEstimator() {
        this.filterSettings.setRadioResidualMethod(RadioResidualMethod.RAO_BLACKWELLIZED_RELATIVE);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createRaoBlackwellLineEstimator() {
        this.filterSettings.setRadioResidualMethod(RadioResidualMethod.RAO_BLACKWELLIZED_LINE);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createIndividualRecursiveEstimator() {
        this.filterSettings.setRadioResidualMethod(RadioResidualMethod.INDIVIDUAL_RECURSIVE_RELATIVE);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createBasicEstimator() {
        return new FilterPositioner(new BasicFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createSimpleStepEstimator() {
        // TimedStepSource wraps this filter as well, but the result is exposed only as a
        // Positioner, without the reset and listener methods.
        return new TimedStepSource(new SimpleStepFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public ResettableListenerSource createStepEstimator() {
        return new TimedStepSource(new StepFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    /**
     * Builds both parts now with the shared settings as they stand. The step part is created
     * first, and both parts see the same settings.
     */
    public Positioner createCombinedEstimator() {
        return new CombinedPositioner(createStepEstimator(), createStandardEstimator(), environment.getCombinerSettings());
    }

    public Positioner createFastEstimator() {
        // Fast mode is never switched back off in this factory, so every later estimator it builds
        // runs in fast mode too.
        this.filterSettings.setFastMode(true);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createNegativeInfoEstimator() {
        // Both negative-info and Gauss set non-detected-radio usage to ALWAYS. Gauss parameters
        // written by createGaussEstimator stay on the settings after the type switches to
        // NEGATIVE_INFO.
        this.filterSettings.setRadioLikelihoodModelsType(RadioLikelihoodModelsType.NEGATIVE_INFO);
        this.filterSettings.setNonDetectedRadiosUsage(NonDetectedRadiosUsage.ALWAYS);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }

    public Positioner createGaussEstimator() {
        // Writes the model type and all six Gauss parameters together, so each Gauss build gets
        // the same values even after other methods changed the type.
        this.filterSettings.setRadioLikelihoodModelsType(RadioLikelihoodModelsType.GAUSS);
        this.filterSettings.setNonDetectedRadiosUsage(NonDetectedRadiosUsage.ALWAYS);
        this.filterSettings.setGaussAmplitude(0.8);
        this.filterSettings.setGaussSharpness(1.0D);
        this.filterSettings.setGaussOffset(1.0D);
        this.filterSettings.setGaussClamping(true);
        this.filterSettings.setGaussRange(2.0D);
        this.filterSettings.setGaussOrder(1);
        return new FilterPositioner(new StandardFilterBuilder(floorGraph, radioMap, filterSettings, environment).build());
    }
}
