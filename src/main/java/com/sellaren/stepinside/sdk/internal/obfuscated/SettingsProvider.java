/*
 * Declares one accessor per setting and holds no values, defaults or checks of its own, so units,
 * ranges and where each value comes from are left to the implementing class. Ten settings can also
 * be written here, and each setter takes the same type its getter returns. Every other setting is
 * read-only through this interface. Primitive getters return copies, so a value a caller read
 * earlier does not change when a setter runs later.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Typed access to every SDK setting (SdkSettings implements it): getters, and setters for the
 * values the engine tunes at run time.
 */
public interface SettingsProvider {
    boolean getAllowNetworkMapBasedFloorTransitions();

    double getBluetoothMeasurementVariance();

    int getBluetoothScanInterval();

    double getDeadEndDistanceThreshold();

    boolean getEnableBluetooth();

    double getEscalatorSpeed();

    double getFloorNrProbabilityThreshold();

    double getHeadingBiasProcessNoiseStdDev_android();

    double getHeadingBiasProcessNoiseUniformRatio_android();

    double getHeadingBiasRadioProcessNoiseStdDev_android();

    double getHeadingBiasRadioProcessNoiseUniformRatio_android();

    double getHeadingDiffExpFactor();

    double getHeadingDiffFactor();

    double getHeadingDiffTerm();

    double getHeadingStdDev_android();

    double getHeadingSwitcherThresholdToMotionSensorInRad_android();

    double getHeadingSwitcherThresholdToNavFilterInRad_android();

    int getHeadingSwitcherTransitionSteps_android();

    double getHighMaxBackgroundLimitInSec();

    double getHighMaxNetworkLimitInSec();

    double getHorizontalTimeUpdateStdDev();

    /**
     * Writable through setImpactFactorForNegativeInfo.
     */
    double getImpactFactorForNegativeInfo();

    double getLambdaNoStep();

    double getLambdaStepDetected();

    double getLowMaxBackgroundLimitInSec();

    double getLowMaxNetworkLimitInSec();

    double getMeasurementNoiseStdDevForBiasUpdate_android();

    double getMeasurementNoiseStdDevForLineBias_android();

    double getMinEffectiveNumberOfParticles();

    double getMinHeadingDiffForHeadingReport();

    double getMinNodeDistThreshold();

    int getMinNrRadioForReinit();

    int getMinNrWifi();

    double getMinRadioLevelForBiasUpdate_android();

    double getMinRadioMissingLevel();

    double getMinStepIntervalInSec();

    double getMinTimeDiffForHeadingReport();

    double getMinWifiExpectedLevel();

    double getMinWifiLikelihood();

    int getNavFilterSize();

    int getNbrOfLocationNotAvailableThreshold();

    /**
     * Enum-valued, like several getters below. setNonDetectedRadiosUsage replaces this value.
     */
    NonDetectedRadiosUsage getNonDetectedRadiosUsage();

    int getNonInformativeScansThreshold();

    /**
     * Writable through setNumNeverSeenBeaconsIgnoredForNegInfo.
     */
    int getNumNeverSeenBeaconsIgnoredForNegInfo();

    double getOutlierRejectionMaxNegDiffThreshold();

    double getOutlierRejectionMaxPosDiffThreshold();

    double getOutlierRejectionMaxThreshold();

    double getPosSmootherDistanceThreshold();

    double getPosSmootherLambdaStanding();

    double getPosSmootherLambdaWalking();

    int getPosSmootherMaxUnfilterUpdates();

    PositionSmootherMethod getPosSmootherMethod();

    double getPosStdDevThreshold();

    double getPressureUpdateIntervalTimeInSec();

    double getProcessNoiseStdDevForBiasUpdate_android();

    double getProcessNoiseStdDevForLineBiasOffset_android();

    double getProcessNoiseStdDevForLineBiasSlope_android();

    RadioEnableState getRadioEnableState();

    /**
     * The NegativeInfo-prefixed thresholds are separate methods from the reinit thresholds with
     * the _android suffix further down, and unlike those they have no setters here.
     */
    double getRadioLikelihoodModelsNegativeInfo_bleMeasVariance();

    int getRadioLikelihoodModelsNegativeInfo_minNrRadio();

    double getRadioLikelihoodModelsNegativeInfo_radioMissingVariance();

    double getRadioLikelihoodModelsNegativeInfo_radioReinitFloorThresh();

    double getRadioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh();

    double getRadioLikelihoodModelsNegativeInfo_radioReinitThresh();

    /**
     * The RadioLikelihoodModelType and RadioLikelihoodModelsTypeIos aliases name this same enum,
     * so values typed as either one also fit setRadioLikelihoodModelsType.
     */
    RadioLikelihoodModelsType getRadioLikelihoodModelsType();

    /**
     * Each of these three reinit thresholds has a double setter of the same name below.
     */
    double getRadioReinitFloorThresh_android();

    double getRadioReinitGlobalThresh_android();

    double getRadioReinitThresh_android();

    /**
     * setRadioResidualMethod_android replaces this value.
     */
    RadioResidualMethod getRadioResidualMethod_android();

    double getRadioScanBufferTimeThresholdInSeconds_android();

    double getRecentlySeenBeaconTimeInSeconds();

    double getRecursiveRelativeInitialStdDev_android();

    double getRecursiveRelativeMeasurementNoiseStdDev_android();

    double getRecursiveRelativeProcessNoiseStdDev_android();

    int getRecursiveRelativeUpdateMinRadioThresh_android();

    double getRecursiveRelativeUpdateStdDevThresh_android();

    double getRecursiveRelativeUseEstimateStdDevThresh_android();

    /**
     * The repetition counts here are int and the scan intervals further down are double. Both
     * groups give one value for each radio (BT, Wifi) at each level (High, Low, Sleep).
     */
    int getRepetitionsInBackgroundHighForBT();

    int getRepetitionsInBackgroundHighForWifi();

    int getRepetitionsInBackgroundLowForBT();

    int getRepetitionsInBackgroundLowForWifi();

    int getRepetitionsInBackgroundSleepForBT();

    int getRepetitionsInBackgroundSleepForWifi();

    int getResampleInterval();

    double getRunningToWalkingStepFreqThreshold();

    double getScanIntervalInBackgroundHighForBTInSec();

    double getScanIntervalInBackgroundHighForWifiInSec();

    double getScanIntervalInBackgroundLowForBTInSec();

    double getScanIntervalInBackgroundLowForWifiInSec();

    double getScanIntervalInBackgroundSleepForBTInSec();

    double getScanIntervalInBackgroundSleepForWifiInSec();

    double getScanMeasureGridFactor();

    double getScanMeasureInformativeLevel();

    double getScanMeasureInformativeThreshold();

    double getScanMeasureRelativeGridWildcardThreshold();

    double getSimulatorTestJumpFactor();

    double getSoftDeadEndFactor();

    double getStandingToWalkingStepFreqThreshold();

    double getStepLength();

    double getStepLengthStdDev_android();

    /**
     * StepSimulatorMethod has a single constant, so any non-null result is
     * HEADING_AND_JUMP_DEPENDENT_SIM_STICK_TO_DEAD_ENDS. Its parse matches the constant name with
     * case ignored and throws IllegalArgumentException on any other text.
     */
    StepSimulatorMethod getStepSimulatorMethod();

    double getStepThreshold();

    /**
     * Returns one of two StepUpdaterMethod constants. The StepUpdaterMethodIos alias names the
     * same enum, and its parse accepts either constant name with case ignored.
     */
    StepUpdaterMethod getStepUpdaterMethod_android();

    int getStepsToNoLocationAvailable();

    int getStepsToUnconfirmed_android();

    double getTimeBetweenBackgroundChecksInSec();

    boolean getUseGyro();

    boolean getUseHeading_android();

    boolean getUseSLHeading();

    boolean getUseStepDetect();

    double getVerticalTimeUpdateStdDev();

    double getWalkingToRunningStepFreqThreshold();

    double getWalkingToStandingStepFreqThreshold();

    double getWifiMeasurementVariance();

    int getWifiReinitCounterThreshold();

    boolean isAllowLoopBackOnCurrentLink();

    boolean isAlwaysDoGlobalReinit();

    /**
     * Written by setEstimateHeadingBias_android. That setter and setUseInformativeScanCheck are
     * the only boolean setters.
     */
    boolean isEstimateHeadingBias_android();

    boolean isFloorReinitEnabled();

    boolean isForceDBUploads();

    boolean isGlobalReinitEnabled();

    boolean isInterpolateWithLevelFloor();

    boolean isLocalReinitEnabled();

    boolean isLowerRadioWeightsAtElevator();

    /**
     * The only flag returned as a boxed Boolean, so it may be null. A caller that unboxes it
     * straight into a boolean gets a NullPointerException in that case.
     */
    Boolean isPressureEnabledMap();

    boolean isPreventReinitInWeakRegions();

    boolean isReinitMeasureMinMse_normalizeWithNumParticles();

    boolean isSimulatorTestJumpHeadingDependant();

    boolean isUseAdaptiveStepLength();

    boolean isUseDetectedRadios();

    /**
     * Writable through setUseInformativeScanCheck.
     */
    boolean isUseInformativeScanCheck();

    boolean isUsePressure();

    boolean isUseQboostingForPressureFilter();

    boolean isUseRadioConversion();

    /**
     * None of the setters declares a checked exception, so rejecting a value is up to the
     * implementation.
     */
    void setEstimateHeadingBias_android(boolean value);

    void setImpactFactorForNegativeInfo(double value);

    void setNonDetectedRadiosUsage(NonDetectedRadiosUsage value);

    void setNumNeverSeenBeaconsIgnoredForNegInfo(int value);

    void setRadioLikelihoodModelsType(RadioLikelihoodModelsType value);

    void setRadioReinitFloorThresh_android(double value);

    void setRadioReinitGlobalThresh_android(double value);

    void setRadioReinitThresh_android(double value);

    void setRadioResidualMethod_android(RadioResidualMethod value);

    void setUseInformativeScanCheck(boolean value);
}
