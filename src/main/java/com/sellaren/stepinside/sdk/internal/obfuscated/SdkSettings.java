/*
 * Collects positioning, radio, sensor and background-scan tuning into one object that several
 * configuration interfaces read. Seven group objects own most of the ConfigParameter values. Each
 * value is wrapped by its own SettingDelegate, and each accessor reads or writes through that
 * delegate with the matching PROPERTIES entry. Bulk operations such as reset, copy, restore,
 * equality and string output walk getAllSettings(). SettingsFactory builds instances from
 * key/value maps or JSON and writes them back out. Callers reset with prepare() before
 * applyMapVersion() lays a map's modified values on top.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds every SDK tuning value in one object and exposes them through several configuration
 * interfaces at once. Each value lives in a SettingDelegate built over a parameter taken from one
 * of seven group objects, and its PROPERTIES entry sits at the index its accessors pass. Equality,
 * hashing, copying and the map and JSON conversions all work on getAllSettings(), not on the
 * delegate fields. The fixed objectId and objectVersion are what toJson writes. objectIdValue and
 * objectVersionValue hold only what fromMap loaded or copyFrom carried over.
 */
public final class SdkSettings extends SettingsGroup implements SettingsBase, SettingsProvider, SdkContext, TrackerConfig, BeaconDataSource, MotionSensorSettings {
    // Property references handed to the setting delegates; the index of each entry matches its delegate field.
    static final KProperty[] PROPERTIES = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "enableWifi", "getEnableWifi()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "enableBluetooth", "getEnableBluetooth()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepUpdaterMethod_android", "getStepUpdaterMethod_android()Lcom/senionlab/slutilities/navfilter/components/stepupdater/StepUpdaterMethod;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepSimulatorMethod", "getStepSimulatorMethod()Lcom/senionlab/slutilities/navfilter/components/particlesimulator/StepSimulatorMethod;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioEnableState", "getRadioEnableState()Lcom/senionlab/slutilities/radiomap/RadioEnableState;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "bluetoothScanInterval", "getBluetoothScanInterval()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useHeading", "getUseHeading()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useHeading_android", "getUseHeading_android()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isEstimateHeadingBias_android", "isEstimateHeadingBias_android()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useStepDetect", "getUseStepDetect()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioResidualMethod_ios", "getRadioResidualMethod_ios()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/bias/RadioResidualMethod;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioResidualMethod_android", "getRadioResidualMethod_android()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/bias/RadioResidualMethod;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "processNoiseStdDevForBiasUpdate_android", "getProcessNoiseStdDevForBiasUpdate_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "measurementNoiseStdDevForBiasUpdate_android", "getMeasurementNoiseStdDevForBiasUpdate_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "processNoiseStdDevForLineBiasSlope_android", "getProcessNoiseStdDevForLineBiasSlope_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "processNoiseStdDevForLineBiasOffset_android", "getProcessNoiseStdDevForLineBiasOffset_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "measurementNoiseStdDevForLineBias_android", "getMeasurementNoiseStdDevForLineBias_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minRadioLevelForBiasUpdate_android", "getMinRadioLevelForBiasUpdate_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "logToDB", "getLogToDB()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isForceDBUploads", "isForceDBUploads()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useWifiModeScanOnly", "getUseWifiModeScanOnly()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isPressureEnabledMap", "isPressureEnabledMap()Ljava/lang/Boolean;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "navFilterSize", "getNavFilterSize()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingDiffFactor", "getHeadingDiffFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingDiffTerm", "getHeadingDiffTerm()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingDiffExpFactor", "getHeadingDiffExpFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "resampleInterval", "getResampleInterval()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepLengthStdDev_android", "getStepLengthStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingStdDev_android", "getHeadingStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "initPositionStdDevForSubpath", "getInitPositionStdDevForSubpath()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minInitPositionStdDev", "getMinInitPositionStdDev()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minEffectiveNumberOfParticles", "getMinEffectiveNumberOfParticles()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stdToUncertaintyRadiusFactor", "getStdToUncertaintyRadiusFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioReinitThresh_android", "getRadioReinitThresh_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioReinitFloorThresh_android", "getRadioReinitFloorThresh_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioReinitGlobalThresh_android", "getRadioReinitGlobalThresh_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minWifiLikelihood", "getMinWifiLikelihood()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minWifiExpectedLevel", "getMinWifiExpectedLevel()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "wifiMeasurementVariance", "getWifiMeasurementVariance()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "bluetoothMeasurementVariance", "getBluetoothMeasurementVariance()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minNrWifi", "getMinNrWifi()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUsePressure", "isUsePressure()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "allowNetworkMapBasedFloorTransitions", "getAllowNetworkMapBasedFloorTransitions()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUsePartialWifi", "isUsePartialWifi()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stdDevMin", "getStdDevMin()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stdDevMax", "getStdDevMax()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepsToUnconfirmed_android", "getStepsToUnconfirmed_android()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepsToUnconfirmed_ios", "getStepsToUnconfirmed_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepsToNoLocationAvailable", "getStepsToNoLocationAvailable()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minNrRadioForReinit", "getMinNrRadioForReinit()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "wifiReinitCounterThreshold", "getWifiReinitCounterThreshold()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isAlwaysDoGlobalReinit", "isAlwaysDoGlobalReinit()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isLocalReinitEnabled", "isLocalReinitEnabled()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isFloorReinitEnabled", "isFloorReinitEnabled()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isGlobalReinitEnabled", "isGlobalReinitEnabled()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isPreventReinitInWeakRegions", "isPreventReinitInWeakRegions()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsType", "getRadioLikelihoodModelsType()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/radiolikelihoodmodels/RadioLikelihoodModelsType;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseDetectedRadios", "isUseDetectedRadios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nonDetectedRadiosUsage", "getNonDetectedRadiosUsage()Lcom/senionlab/slutilities/navfilter/components/radioupdater/radiolikelihood/NonDetectedRadiosUsage;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recentlySeenBeaconTimeInSeconds", "getRecentlySeenBeaconTimeInSeconds()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "numNeverSeenBeaconsIgnoredForNegInfo", "getNumNeverSeenBeaconsIgnoredForNegInfo()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "impactFactorForNegativeInfo", "getImpactFactorForNegativeInfo()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseInformativeScanCheck", "isUseInformativeScanCheck()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nonInformativeScansThreshold", "getNonInformativeScansThreshold()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanMeasureGridFactor", "getScanMeasureGridFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanMeasureRelativeGridWildcardThreshold", "getScanMeasureRelativeGridWildcardThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanMeasureInformativeThreshold", "getScanMeasureInformativeThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanMeasureInformativeLevel", "getScanMeasureInformativeLevel()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioScanBufferTimeThresholdInSeconds_android", "getRadioScanBufferTimeThresholdInSeconds_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeProcessNoiseStdDev_android", "getRecursiveRelativeProcessNoiseStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeMeasurementNoiseStdDev_android", "getRecursiveRelativeMeasurementNoiseStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeInitialStdDev_android", "getRecursiveRelativeInitialStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeUpdateStdDevThresh_android", "getRecursiveRelativeUpdateStdDevThresh_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeUpdateMinRadioThresh_android", "getRecursiveRelativeUpdateMinRadioThresh_android()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recursiveRelativeUseEstimateStdDevThresh_android", "getRecursiveRelativeUseEstimateStdDevThresh_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_bleMeasVariance", "getRadioLikelihoodModelsNegativeInfo_bleMeasVariance()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioReinitThresh", "getRadioLikelihoodModelsNegativeInfo_radioReinitThresh()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh", "getRadioLikelihoodModelsNegativeInfo_radioReinitFloorThresh()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh", "getRadioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_minNrRadio", "getRadioLikelihoodModelsNegativeInfo_minNrRadio()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioMissingVariance", "getRadioLikelihoodModelsNegativeInfo_radioMissingVariance()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isReinitMeasureMinMse_normalizeWithNumParticles", "isReinitMeasureMinMse_normalizeWithNumParticles()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minRadioMissingLevel", "getMinRadioMissingLevel()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseRadioConversion", "isUseRadioConversion()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "floorNrProbabilityThreshold", "getFloorNrProbabilityThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posStdDevThreshold", "getPosStdDevThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nbrOfLocationNotAvailableThreshold", "getNbrOfLocationNotAvailableThreshold()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "navFilterModule", "getNavFilterModule()Lcom/senionlab/slutilities/navfilter/NavFilterModule;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "alwaysNotifySdkDelegatesWithLocation", "getAlwaysNotifySdkDelegatesWithLocation()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "outlierRejectionMaxThreshold", "getOutlierRejectionMaxThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "outlierRejectionMaxPosDiffThreshold", "getOutlierRejectionMaxPosDiffThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "outlierRejectionMaxNegDiffThreshold", "getOutlierRejectionMaxNegDiffThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posSmootherMaxUnfilterUpdates", "getPosSmootherMaxUnfilterUpdates()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posSmootherLambdaStanding", "getPosSmootherLambdaStanding()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posSmootherLambdaWalking", "getPosSmootherLambdaWalking()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posSmootherDistanceThreshold", "getPosSmootherDistanceThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posSmootherMethod", "getPosSmootherMethod()Lcom/senionlab/slutilities/navfilter/components/positionsmoother/PositionSmootherMethod;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "simulatorTestJumpFactor", "getSimulatorTestJumpFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isSimulatorTestJumpHeadingDependant", "isSimulatorTestJumpHeadingDependant()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "deadEndDistanceThreshold", "getDeadEndDistanceThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "softDeadEndFactor", "getSoftDeadEndFactor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "standingToWalkingStepFreqThreshold", "getStandingToWalkingStepFreqThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "walkingToStandingStepFreqThreshold", "getWalkingToStandingStepFreqThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "walkingToRunningStepFreqThreshold", "getWalkingToRunningStepFreqThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "runningToWalkingStepFreqThreshold", "getRunningToWalkingStepFreqThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "lambdaStepDetected", "getLambdaStepDetected()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "lambdaNoStep", "getLambdaNoStep()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isInterpolateWithLevelFloor", "isInterpolateWithLevelFloor()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseAdaptiveStepLength", "isUseAdaptiveStepLength()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "pressureUpdateIntervalTimeInSec", "getPressureUpdateIntervalTimeInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "horizontalTimeUpdateStdDev", "getHorizontalTimeUpdateStdDev()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "verticalTimeUpdateStdDev", "getVerticalTimeUpdateStdDev()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "escalatorSpeed", "getEscalatorSpeed()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseQboostingForPressureFilter", "isUseQboostingForPressureFilter()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isLowerRadioWeightsAtElevator", "isLowerRadioWeightsAtElevator()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isAllowLoopBackOnCurrentLink", "isAllowLoopBackOnCurrentLink()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minNodeDistThreshold", "getMinNodeDistThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasProcessNoiseUniformRatio_android", "getHeadingBiasProcessNoiseUniformRatio_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasProcessNoiseStdDev_android", "getHeadingBiasProcessNoiseStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasRadioProcessNoiseUniformRatio_android", "getHeadingBiasRadioProcessNoiseUniformRatio_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasRadioProcessNoiseStdDev_android", "getHeadingBiasRadioProcessNoiseStdDev_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherTransitionSteps_android", "getHeadingSwitcherTransitionSteps_android()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherThresholdToNavFilterInRad_android", "getHeadingSwitcherThresholdToNavFilterInRad_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherThresholdToMotionSensorInRad_android", "getHeadingSwitcherThresholdToMotionSensorInRad_android()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepLength", "getStepLength()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepThreshold", "getStepThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minTimeDiffForHeadingReport", "getMinTimeDiffForHeadingReport()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minHeadingDiffForHeadingReport", "getMinHeadingDiffForHeadingReport()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minStepIntervalInSec", "getMinStepIntervalInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useGyro", "getUseGyro()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useSLHeading", "getUseSLHeading()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useBiasUncalibratedGyro", "getUseBiasUncalibratedGyro()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "isUseGyroBias_ios", "isUseGyroBias_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "biasUncalibratedGyro", "getBiasUncalibratedGyro()Lcom/senionlab/slutilities/sensors/type/GyroBiasImpl;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "timeBetweenBackgroundChecksInSec", "getTimeBetweenBackgroundChecksInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundHighForWifiInSec", "getScanIntervalInBackgroundHighForWifiInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundHighForWifi", "getRepetitionsInBackgroundHighForWifi()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundHighForBTInSec", "getScanIntervalInBackgroundHighForBTInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundHighForBT", "getRepetitionsInBackgroundHighForBT()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundLowForWifiInSec", "getScanIntervalInBackgroundLowForWifiInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundLowForWifi", "getRepetitionsInBackgroundLowForWifi()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundLowForBTInSec", "getScanIntervalInBackgroundLowForBTInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundLowForBT", "getRepetitionsInBackgroundLowForBT()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundSleepForWifiInSec", "getScanIntervalInBackgroundSleepForWifiInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundSleepForWifi", "getRepetitionsInBackgroundSleepForWifi()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "scanIntervalInBackgroundSleepForBTInSec", "getScanIntervalInBackgroundSleepForBTInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "repetitionsInBackgroundSleepForBT", "getRepetitionsInBackgroundSleepForBT()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "highMaxNetworkLimitInSec", "getHighMaxNetworkLimitInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "highMaxBackgroundLimitInSec", "getHighMaxBackgroundLimitInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "lowMaxNetworkLimitInSec", "getLowMaxNetworkLimitInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "lowMaxBackgroundLimitInSec", "getLowMaxBackgroundLimitInSec()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "monitoredRegions", "getMonitoredRegions()Lcom/senionlab/slutilities/util/MonitoredRegions;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "rangedRegions", "getRangedRegions()Lcom/senionlab/slutilities/util/RangedRegions;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "numParticles", "getNumParticles()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minInitPositionStd", "getMinInitPositionStd()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minEffectiveNumberOfParticlesIos", "getMinEffectiveNumberOfParticlesIos()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepLengthStdDevBTSim", "getStepLengthStdDevBTSim()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minNrRadio_ios", "getMinNrRadio_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioReinitThresh_ios", "getRadioReinitThresh_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioReinitGlobalThresh_ios", "getRadioReinitGlobalThresh_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "reinitThreshold", "getReinitThreshold()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nrRadioForReinit", "getNrRadioForReinit()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxPosStdDevForReinit", "getMaxPosStdDevForReinit()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxRssiThreshold", "getMaxRssiThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxDiffRssiThreshold", "getMaxDiffRssiThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "rssiFilterMaxMissedDetection_ios", "getRssiFilterMaxMissedDetection_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "rssiFilterRssiFloor_ios", "getRssiFilterRssiFloor_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "rssiFilterLambdaDetection_ios", "getRssiFilterLambdaDetection_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "rssiFilterLambdaNonDetection_ios", "getRssiFilterLambdaNonDetection_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useLambdaFilter", "getUseLambdaFilter()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "turnHeadingEstimateTowardsLink", "getTurnHeadingEstimateTowardsLink()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "btMeasToUnconfirmed", "getBtMeasToUnconfirmed()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stdDevMaxUnconfirmed", "getStdDevMaxUnconfirmed()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "disturbanceIndicatorThreshold", "getDisturbanceIndicatorThreshold()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "floorNrProbabilityThresholdForConfirmed", "getFloorNrProbabilityThresholdForConfirmed()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nbrOfLocationNotAvailableThreshold_ios", "getNbrOfLocationNotAvailableThreshold_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useFiltRssiInPFUpdate", "getUseFiltRssiInPFUpdate()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useFiltRssiForReinit", "getUseFiltRssiForReinit()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "nMaxMissedDisturbanceIndicatorCalc", "getNMaxMissedDisturbanceIndicatorCalc()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useHeadingInTimeUpdate", "getUseHeadingInTimeUpdate()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useHeadingInMeasUpdate", "getUseHeadingInMeasUpdate()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useHeading_ios", "getUseHeading_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxLocationUncertaintyRadius", "getMaxLocationUncertaintyRadius()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minLocationUncertaintyRadius", "getMinLocationUncertaintyRadius()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "initPosStdDevForSubpath", "getInitPosStdDevForSubpath()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioMeasurementVariance", "getRadioMeasurementVariance()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minRadioExpectedLevel", "getMinRadioExpectedLevel()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minRadioLikelihood", "getMinRadioLikelihood()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "defaultLevelFloor", "getDefaultLevelFloor()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "btUpdateInterval", "getBtUpdateInterval()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minNbrOfUsedRadioForConfirmed", "getMinNbrOfUsedRadioForConfirmed()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useGenericBleChannel", "getUseGenericBleChannel()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useIbeaconsChannel", "getUseIbeaconsChannel()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "usePosSmoother", "getUsePosSmoother()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stickToNodeIfSameLink", "getStickToNodeIfSameLink()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useDetectedRadios_ios", "getUseDetectedRadios_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useNonDetectedRadios_ios", "getUseNonDetectedRadios_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "ignoreNeverSeenRadios_ios", "getIgnoreNeverSeenRadios_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "recentlySeenBeaconTimeInSeconds_ios", "getRecentlySeenBeaconTimeInSeconds_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios", "getRadioLikelihoodModelsNegativeInfo_bleMeasVariance_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios", "getRadioLikelihoodModelsNegativeInfo_radioReinitThresh_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_minNrRadio_ios", "getRadioLikelihoodModelsNegativeInfo_minNrRadio_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios", "getRadioLikelihoodModelsNegativeInfo_radioMissingVariance_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "minRadioMissingLevel_ios", "getMinRadioMissingLevel_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "alwaysNotifySdkDelegatesWithLocationIos", "getAlwaysNotifySdkDelegatesWithLocationIos()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "useRadioConversionIos", "getUseRadioConversionIos()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "logCoreNavFilterState", "getLogCoreNavFilterState()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "radioLikelihoodModelsType_ios", "getRadioLikelihoodModelsType_ios()Lcom/senionlab/slutilities/util/ios/RadioLikelihoodModelsTypeIos;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "seed", "getSeed()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "estimateHeadingBias_ios", "getEstimateHeadingBias_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasProcessNoiseUniformRatio_ios", "getHeadingBiasProcessNoiseUniformRatio_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasProcessNoiseStdDev_ios", "getHeadingBiasProcessNoiseStdDev_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasRadioProcessNoiseUniformRatio_ios", "getHeadingBiasRadioProcessNoiseUniformRatio_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingBiasRadioProcessNoiseStdDev_ios", "getHeadingBiasRadioProcessNoiseStdDev_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherTransitionSteps_ios", "getHeadingSwitcherTransitionSteps_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherThresholdToNavFilterInRad_ios", "getHeadingSwitcherThresholdToNavFilterInRad_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingSwitcherThresholdToMotionSensorInRad_ios", "getHeadingSwitcherThresholdToMotionSensorInRad_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingAvailableOnlyOnNavFilterHeading_ios", "getHeadingAvailableOnlyOnNavFilterHeading_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxDistanceForSteady_ios", "getMaxDistanceForSteady_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posFilterLambdaForSteady_ios", "getPosFilterLambdaForSteady_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxFilteredDistanceForSteady_ios", "getMaxFilteredDistanceForSteady_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "posStdDevFactorForSteady_ios", "getPosStdDevFactorForSteady_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "maxPosStdDevForSteady_ios", "getMaxPosStdDevForSteady_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "requireLocationConfirmedForSteady_ios", "getRequireLocationConfirmedForSteady_ios()Z")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "settledCounterThreshold_ios", "getSettledCounterThreshold_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "settledCounterDecreaseSize_ios", "getSettledCounterDecreaseSize_ios()I")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "insideTimeThreshold_ios", "getInsideTimeThreshold_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "sleepTimeForeground_ios", "getSleepTimeForeground_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "sleepTimeBackgroundHigh_ios", "getSleepTimeBackgroundHigh_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "sleepTimeBackgroundMedium_ios", "getSleepTimeBackgroundMedium_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "sleepTimeBackgroundLow_ios", "getSleepTimeBackgroundLow_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepLengthStdDev_ios", "getStepLengthStdDev_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "headingStdDev_ios", "getHeadingStdDev_ios()D")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdkSettings.class), "stepUpdaterMethod_ios", "getStepUpdaterMethod_ios()Lcom/senionlab/slutilities/navfilter/components/stepupdater/StepUpdaterMethodIos;"))};
    /**
     * The nested Companion class declares only constructors, so this static field holds no
     * settings and adds no behaviour. Its marker-taking constructor just calls the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Identical in every instance and never reassigned, because the field is final and no setter
     * writes it. A map's objectId key therefore reaches only objectIdValue, and getObjectId keeps
     * returning this constant whatever an input carried.
     */
    private final String objectId = "8a9377f9-ce8d-4ae1-b617-3cd0878ac7a1";
    /**
     * Each instance builds its own SdkVersion from the constant text, so two instances hold
     * equally built but distinct objects. String concatenation in toJson prints it through
     * SdkVersion's toString.
     */
    private final SdkVersion objectVersion = new SdkVersion("3.4.4");
    /**
     * Starts null. fromMap stores the objectId key's text here, or null when the key is absent.
     * copyFrom copies the source's value without any check, so applying a source whose value is
     * null sets this field back to null.
     */
    private String objectIdValue;
    /**
     * Starts null. fromMap parses the objectVersion key into an SdkVersion only when that key
     * exists. It uses the same parsed object to gate alias values before storing it here through
     * setObjectVersionValue.
     */
    private SdkVersion objectVersionValue;
    /**
     * The groups must be declared above every delegate, because Java runs instance field
     * initializers in textual order after the super constructor. Each delegate initializer calls a
     * getter on its group, so moving a group below the delegates that read it would make those
     * initializers dereference null.
     */
    private final StepInsideSettings stepInsideSettings = new StepInsideSettings();
    /**
     * Two nav-filter groups coexist. This AndroidNavFilterSettings instance backs the delegates
     * from navFilterSize (entry 22) to headingSwitcherThresholdToMotionSensorInRad_android (entry
     * 123). The NavFilterSettings instance further down backs monitoredRegions (entry 151) through
     * stepUpdaterMethod_ios, the last entry.
     */
    private final AndroidNavFilterSettings navFilterSettings2 = new AndroidNavFilterSettings();
    private final StepDetectionConfig stepDetectionConfig = new StepDetectionConfig();
    /**
     * Backs exactly one delegate, isPressureEnabledMap at entry 21, which sits between the
     * stepInsideSettings run and the navFilterSettings2 run. Each of the other groups backs one
     * contiguous run of delegates, and each run follows PROPERTIES order.
     */
    private final PressureSettings pressureSettings = new PressureSettings();
    private final GyroSettings gyroSettings = new GyroSettings();
    private final BackgroundSettings backgroundSettings = new BackgroundSettings();
    private final NavFilterSettings navFilterSettings = new NavFilterSettings();
    /**
     * Filter tuning that estimator factories set through SdkContext. Declared here, they are
     * settings like the groups' ones (copied, compared and written to JSON).
     */
    private final ConfigParameter<Boolean> fastMode = parameter("fastMode", false, Boolean.class);
    /**
     * parameter() fixes only the key, the default and the value class. gaussAmplitude starts at
     * 0.8, while gaussSharpness and gaussOffset start at 1.0. Text read for any of them is
     * converted by SimpleValueConverter.parseValue against Double.class, so a string like "0.5"
     * becomes the Double 0.5.
     */
    private final ConfigParameter<Double> gaussAmplitude = parameter("gaussAmplitude", 0.8, Double.class);
    private final ConfigParameter<Double> gaussSharpness = parameter("gaussSharpness", 1.0, Double.class);
    private final ConfigParameter<Double> gaussOffset = parameter("gaussOffset", 1.0, Double.class);
    /**
     * Boolean-typed, default true, whereas fastMode defaults to false. The getter and setter pair
     * below unbox and box it around get() and set().
     */
    private final ConfigParameter<Boolean> gaussClamping = parameter("gaussClamping", true, Boolean.class);
    /**
     * Default 2.0, in the same Double class as the other gauss values. It is read and written only
     * through getGaussRange and setGaussRange.
     */
    private final ConfigParameter<Double> gaussRange = parameter("gaussRange", 2.0, Double.class);
    /**
     * The only Integer-typed entry among the gauss parameters, default 1. getGaussOrder unboxes
     * the stored Integer to int, so a null stored value would throw NullPointerException there.
     */
    private final ConfigParameter<Integer> gaussOrder = parameter("gaussOrder", 1, Integer.class);
    /**
     * Motion settings the positioning engine reads: a heading offset in radians, a scale for the
     * accelerometer-based distance, and a switch that pauses positioning.
     */
    private final ConfigParameter<Double> headingOffset = parameter("headingOffset", 0.0, Double.class);
    /**
     * Defaults to 1.0 and is read only through getAccelerometerScale. That getter unboxes the
     * stored Double, so the parameter must never hold null.
     */
    private final ConfigParameter<Double> accelerometerScale = parameter("accelerometerScale", 1.0, Double.class);
    /**
     * Defaults to false and is read through isPaused. No setter is declared in this class, so a
     * change has to go through the parameter itself, for example by loading it from a map under
     * the key paused.
     */
    private final ConfigParameter<Boolean> paused = parameter("paused", false, Boolean.class);
    /**
     * Which estimator the positioner factory builds for a map.
     */
    private final ConfigParameter<MapConfig> mapConfig = new ConfigParameter<>("mapConfig", MapConfig.STANDARD, MapConfig.class,
            CollectionUtils.singletonList(LogCategory.ANDROID), (Function1<MapConfig, String>) MapConfig::name,
            (Function1<String, MapConfig>) MapConfig::parse, null, CollectionUtils.emptyList());
    /**
     * Entries 0 to 20 are delegates over stepInsideSettings and follow PROPERTIES order exactly.
     * Group getter names differ from the delegate names in places (getStepUpdaterMethod backs
     * stepUpdaterMethod_android, getLogToDb backs logToDB). The pairing is therefore fixed by
     * these initializers, not by matching names.
     */
    private final SettingDelegate enableWifi = new SettingDelegate(this.stepInsideSettings.getEnableWifi());
    private final SettingDelegate enableBluetooth = new SettingDelegate(this.stepInsideSettings.getEnableBluetooth());
    private final SettingDelegate stepUpdaterMethod_android = new SettingDelegate(this.stepInsideSettings.getStepUpdaterMethod());
    private final SettingDelegate stepSimulatorMethod = new SettingDelegate(this.stepInsideSettings.getStepSimulatorMethod());
    private final SettingDelegate radioEnableState = new SettingDelegate(this.stepInsideSettings.getRadioEnableState());
    private final SettingDelegate bluetoothScanInterval = new SettingDelegate(this.stepInsideSettings.getBluetoothScanInterval());
    /**
     * Two heading switches come from different group getters: useHeading (entry 6) from
     * getUseHeading and useHeading_android (entry 7) from getUseHeadingAndroid. isHeadingEnabled
     * further down reads only the Android one.
     */
    private final SettingDelegate useHeading = new SettingDelegate(this.stepInsideSettings.getUseHeading());
    private final SettingDelegate useHeading_android = new SettingDelegate(this.stepInsideSettings.getUseHeadingAndroid());
    /**
     * Entry 8, backed by getEstimateHeadingBias. It is one of the few delegates with both a getter
     * and a setter here (setEstimateHeadingBias_android), and both pass PROPERTIES[8].
     */
    private final SettingDelegate isEstimateHeadingBias_android = new SettingDelegate(this.stepInsideSettings.getEstimateHeadingBias());
    private final SettingDelegate useStepDetect = new SettingDelegate(this.stepInsideSettings.getUseStepDetect());
    /**
     * The ios and Android residual methods are separate delegates at entries 10 and 11.
     * setRadioResidualMethod and setRadioResidualMethod_android both write only entry 11, so entry
     * 10 keeps whatever it was loaded or reset to.
     */
    private final SettingDelegate radioResidualMethod_ios = new SettingDelegate(this.stepInsideSettings.getRadioResidualMethodIos());
    private final SettingDelegate radioResidualMethod_android = new SettingDelegate(this.stepInsideSettings.getRadioResidualMethodAndroid());
    private final SettingDelegate processNoiseStdDevForBiasUpdate_android = new SettingDelegate(this.stepInsideSettings.getProcessNoiseBiasUpdate());
    private final SettingDelegate measurementNoiseStdDevForBiasUpdate_android = new SettingDelegate(this.stepInsideSettings.getMeasurementNoiseBiasUpdate());
    private final SettingDelegate processNoiseStdDevForLineBiasSlope_android = new SettingDelegate(this.stepInsideSettings.getProcessNoiseLineBiasSlope());
    private final SettingDelegate processNoiseStdDevForLineBiasOffset_android = new SettingDelegate(this.stepInsideSettings.getProcessNoiseLineBiasOffset());
    private final SettingDelegate measurementNoiseStdDevForLineBias_android = new SettingDelegate(this.stepInsideSettings.getMeasurementNoiseLineBias());
    private final SettingDelegate minRadioLevelForBiasUpdate_android = new SettingDelegate(this.stepInsideSettings.getMinRadioLevelBiasUpdate());
    private final SettingDelegate logToDB = new SettingDelegate(this.stepInsideSettings.getLogToDb());
    private final SettingDelegate isForceDBUploads = new SettingDelegate(this.stepInsideSettings.getForceDbUploads());
    private final SettingDelegate useWifiModeScanOnly = new SettingDelegate(this.stepInsideSettings.getUseWifiModeScanOnly());
    /**
     * The single delegate over pressureSettings. Its accessor hands back the Boolean object
     * without unboxing, so a null value passes through to the caller instead of throwing.
     */
    private final SettingDelegate isPressureEnabledMap = new SettingDelegate(this.pressureSettings.isPressureEnabledMap());
    /**
     * Start of the navFilterSettings2 run at entry 22. Every delegate from here to entry 123 is
     * built over a getter of that AndroidNavFilterSettings group.
     */
    private final SettingDelegate navFilterSize = new SettingDelegate(this.navFilterSettings2.getNavFilterSize());
    private final SettingDelegate headingDiffFactor = new SettingDelegate(this.navFilterSettings2.getHeadingDiffFactor());
    private final SettingDelegate headingDiffTerm = new SettingDelegate(this.navFilterSettings2.getHeadingDiffTerm());
    private final SettingDelegate headingDiffExpFactor = new SettingDelegate(this.navFilterSettings2.getHeadingDiffExpFactor());
    private final SettingDelegate resampleInterval = new SettingDelegate(this.navFilterSettings2.getResampleInterval());
    private final SettingDelegate stepLengthStdDev_android = new SettingDelegate(this.navFilterSettings2.getStepLengthStdDevAndroid());
    private final SettingDelegate headingStdDev_android = new SettingDelegate(this.navFilterSettings2.getHeadingStdDevAndroid());
    private final SettingDelegate initPositionStdDevForSubpath = new SettingDelegate(this.navFilterSettings2.getInitPositionStdDevForSubpath());
    private final SettingDelegate minInitPositionStdDev = new SettingDelegate(this.navFilterSettings2.getMinInitPositionStdDev());
    private final SettingDelegate minEffectiveNumberOfParticles = new SettingDelegate(this.navFilterSettings2.getMinEffectiveNumber());
    private final SettingDelegate stdToUncertaintyRadiusFactor = new SettingDelegate(this.navFilterSettings2.getStdToUncertaintyRadiusFactor());
    /**
     * The Android reinit thresholds at entries 33, 34 and 35 each have a paired setter in this
     * class. Each setter passes the same PROPERTIES entry as its getter, so writes and reads go
     * through one delegate.
     */
    private final SettingDelegate radioReinitThresh_android = new SettingDelegate(this.navFilterSettings2.getRadioReinitThresholdAndroid());
    private final SettingDelegate radioReinitFloorThresh_android = new SettingDelegate(this.navFilterSettings2.getRadioReinitFloorThreshAndroid());
    private final SettingDelegate radioReinitGlobalThresh_android = new SettingDelegate(this.navFilterSettings2.getRadioReinitGlobalThreshAndroid());
    private final SettingDelegate minWifiLikelihood = new SettingDelegate(this.navFilterSettings2.getMinWifiLikelihood());
    private final SettingDelegate minWifiExpectedLevel = new SettingDelegate(this.navFilterSettings2.getMinWifiExpectedLevel());
    private final SettingDelegate wifiMeasurementVariance = new SettingDelegate(this.navFilterSettings2.getWifiMeasurementVariance());
    private final SettingDelegate bluetoothMeasurementVariance = new SettingDelegate(this.navFilterSettings2.getBluetoothMeasurementVariance());
    private final SettingDelegate minNrWifi = new SettingDelegate(this.navFilterSettings2.getMinNrWifi());
    private final SettingDelegate isUsePressure = new SettingDelegate(this.navFilterSettings2.getUsePressure());
    private final SettingDelegate allowNetworkMapBasedFloorTransitions = new SettingDelegate(this.navFilterSettings2.getAllowNetworkMapBasedFloorTransitions());
    private final SettingDelegate isUsePartialWifi = new SettingDelegate(this.navFilterSettings2.getUsePartialWifi());
    /**
     * stdDevMin and stdDevMax (entries 44 and 45) feed getWindowMin and getWindowMax. Changing
     * either value therefore also changes what the state-machine side reads.
     */
    private final SettingDelegate stdDevMin = new SettingDelegate(this.navFilterSettings2.getStdDevMin());
    private final SettingDelegate stdDevMax = new SettingDelegate(this.navFilterSettings2.getStdDevMax());
    /**
     * Entry 46 feeds getMinStableUpdates. The ios counterpart at entry 47 has a delegate but no
     * accessor in this class.
     */
    private final SettingDelegate stepsToUnconfirmed_android = new SettingDelegate(this.navFilterSettings2.getStepsToUnconfirmedAndroid());
    private final SettingDelegate stepsToUnconfirmed_ios = new SettingDelegate(this.navFilterSettings2.getStepsToUnconfirmedIos());
    private final SettingDelegate stepsToNoLocationAvailable = new SettingDelegate(this.navFilterSettings2.getStepsToNoLocationAvailable());
    private final SettingDelegate minNrRadioForReinit = new SettingDelegate(this.navFilterSettings2.getMinNrRadioForReinit());
    private final SettingDelegate wifiReinitCounterThreshold = new SettingDelegate(this.navFilterSettings2.getWifiReinitCounterThreshold());
    /**
     * The four reinit switches plus the weak-region flag occupy entries 51 to 55. isReinitEnabled
     * reports only the global switch at entry 54, so the local and floor switches do not affect
     * it.
     */
    private final SettingDelegate isAlwaysDoGlobalReinit = new SettingDelegate(this.navFilterSettings2.getAlwaysDoGlobalReinit());
    private final SettingDelegate isLocalReinitEnabled = new SettingDelegate(this.navFilterSettings2.getLocalReinitEnabled());
    private final SettingDelegate isFloorReinitEnabled = new SettingDelegate(this.navFilterSettings2.getFloorReinitEnabled());
    private final SettingDelegate isGlobalReinitEnabled = new SettingDelegate(this.navFilterSettings2.getGlobalReinitEnabled());
    private final SettingDelegate isPreventReinitInWeakRegions = new SettingDelegate(this.navFilterSettings2.getPreventReinitInWeakRegions());
    /**
     * Entries 56 to 58 back the likelihood-model type, the detected-radios flag and the
     * non-detected usage. Entries 56 and 58 also have setters that write through the same
     * delegates.
     */
    private final SettingDelegate radioLikelihoodModelsType = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsType());
    private final SettingDelegate isUseDetectedRadios = new SettingDelegate(this.navFilterSettings2.getUseDetectedRadios());
    private final SettingDelegate nonDetectedRadiosUsage = new SettingDelegate(this.navFilterSettings2.getNonDetectedRadiosUsage());
    private final SettingDelegate recentlySeenBeaconTimeInSeconds = new SettingDelegate(this.navFilterSettings2.getRecentlySeenBeaconTimeInSeconds());
    private final SettingDelegate numNeverSeenBeaconsIgnoredForNegInfo = new SettingDelegate(this.navFilterSettings2.getNumNeverSeenBeaconsIgnoredForNegInfo());
    private final SettingDelegate impactFactorForNegativeInfo = new SettingDelegate(this.navFilterSettings2.getImpactFactorForNegativeInfo());
    private final SettingDelegate isUseInformativeScanCheck = new SettingDelegate(this.navFilterSettings2.getUseInformativeScanCheck());
    private final SettingDelegate nonInformativeScansThreshold = new SettingDelegate(this.navFilterSettings2.getNonInformativeScansThreshold());
    private final SettingDelegate scanMeasureGridFactor = new SettingDelegate(this.navFilterSettings2.getScanMeasureGridFactor());
    private final SettingDelegate scanMeasureRelativeGridWildcardThreshold = new SettingDelegate(this.navFilterSettings2.getScanMeasureRelativeGridWildcardThreshold());
    private final SettingDelegate scanMeasureInformativeThreshold = new SettingDelegate(this.navFilterSettings2.getScanMeasureInformativeThreshold());
    private final SettingDelegate scanMeasureInformativeLevel = new SettingDelegate(this.navFilterSettings2.getScanMeasureInformativeLevel());
    private final SettingDelegate radioScanBufferTimeThresholdInSeconds_android = new SettingDelegate(this.navFilterSettings2.getRadioScanBufferTimeThresholdInNanosAndroid());
    private final SettingDelegate recursiveRelativeProcessNoiseStdDev_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeProcessNoiseStdDevAndroid());
    private final SettingDelegate recursiveRelativeMeasurementNoiseStdDev_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeMeasurementNoiseStdDevAndroid());
    private final SettingDelegate recursiveRelativeInitialStdDev_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeInitialStdDevAndroid());
    private final SettingDelegate recursiveRelativeUpdateStdDevThresh_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeUpdateStdDevThreshAndroid());
    private final SettingDelegate recursiveRelativeUpdateMinRadioThresh_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeUpdateMinRadioThreshAndroid());
    private final SettingDelegate recursiveRelativeUseEstimateStdDevThresh_android = new SettingDelegate(this.navFilterSettings2.getRecursiveRelativeUseEstimateStdDevThreshAndroid());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_bleMeasVariance = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoBleMeasVariance());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioReinitThresh = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoRadioReinitThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoRadioReinitFloorThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_minNrRadio = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoMinNrRadio());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioMissingVariance = new SettingDelegate(this.navFilterSettings2.getRadioLikelihoodModelsNegativeInfoRadioMissingVariance());
    private final SettingDelegate isReinitMeasureMinMse_normalizeWithNumParticles = new SettingDelegate(this.navFilterSettings2.getReinitMeasureMinMseNormalizeWithNumParticles());
    private final SettingDelegate minRadioMissingLevel = new SettingDelegate(this.navFilterSettings2.getMinRadioMissingLevel());
    private final SettingDelegate isUseRadioConversion = new SettingDelegate(this.navFilterSettings2.getUseRadioConversion());
    private final SettingDelegate floorNrProbabilityThreshold = new SettingDelegate(this.navFilterSettings2.getFloorNrProbabilityThreshold());
    private final SettingDelegate posStdDevThreshold = new SettingDelegate(this.navFilterSettings2.getPosStdDevThreshold());
    private final SettingDelegate nbrOfLocationNotAvailableThreshold = new SettingDelegate(this.navFilterSettings2.getNbrOfLocationNotAvailableThreshold());
    private final SettingDelegate navFilterModule = new SettingDelegate(this.navFilterSettings2.getNavFilterModule());
    private final SettingDelegate alwaysNotifySdkDelegatesWithLocation = new SettingDelegate(this.navFilterSettings2.getAlwaysNotifySdkDelegatesWithLocation());
    private final SettingDelegate outlierRejectionMaxThreshold = new SettingDelegate(this.navFilterSettings2.getOutlierRejectionMaxThreshold());
    private final SettingDelegate outlierRejectionMaxPosDiffThreshold = new SettingDelegate(this.navFilterSettings2.getOutlierRejectionMaxPosDiffThreshold());
    private final SettingDelegate outlierRejectionMaxNegDiffThreshold = new SettingDelegate(this.navFilterSettings2.getOutlierRejectionMaxNegDiffThreshold());
    private final SettingDelegate posSmootherMaxUnfilterUpdates = new SettingDelegate(this.navFilterSettings2.getPosSmootherMaxUnfilterUpdates());
    private final SettingDelegate posSmootherLambdaStanding = new SettingDelegate(this.navFilterSettings2.getPosSmootherLambdaStanding());
    private final SettingDelegate posSmootherLambdaWalking = new SettingDelegate(this.navFilterSettings2.getPosSmootherLambdaWalking());
    private final SettingDelegate posSmootherDistanceThreshold = new SettingDelegate(this.navFilterSettings2.getPosSmootherDistanceThreshold());
    private final SettingDelegate posSmootherMethod = new SettingDelegate(this.navFilterSettings2.getPosSmootherMethod());
    private final SettingDelegate simulatorTestJumpFactor = new SettingDelegate(this.navFilterSettings2.getSimulatorTestJumpFactor());
    private final SettingDelegate isSimulatorTestJumpHeadingDependant = new SettingDelegate(this.navFilterSettings2.getSimulatorTestJumpHeadingDependant());
    private final SettingDelegate deadEndDistanceThreshold = new SettingDelegate(this.navFilterSettings2.getDeadEndDistanceThreshold());
    private final SettingDelegate softDeadEndFactor = new SettingDelegate(this.navFilterSettings2.getSoftDeadEndFactor());
    private final SettingDelegate standingToWalkingStepFreqThreshold = new SettingDelegate(this.navFilterSettings2.getStandingToWalkingStepFreqThreshold());
    private final SettingDelegate walkingToStandingStepFreqThreshold = new SettingDelegate(this.navFilterSettings2.getWalkingToStandingStepFreqThreshold());
    private final SettingDelegate walkingToRunningStepFreqThreshold = new SettingDelegate(this.navFilterSettings2.getWalkingToRunningStepFreqThreshold());
    private final SettingDelegate runningToWalkingStepFreqThreshold = new SettingDelegate(this.navFilterSettings2.getRunningToWalkingStepFreqThreshold());
    private final SettingDelegate lambdaStepDetected = new SettingDelegate(this.navFilterSettings2.getLambdaStepDetected());
    private final SettingDelegate lambdaNoStep = new SettingDelegate(this.navFilterSettings2.getLambdaNoStep());
    private final SettingDelegate isInterpolateWithLevelFloor = new SettingDelegate(this.navFilterSettings2.getInterpolateWithLevelFloor());
    private final SettingDelegate isUseAdaptiveStepLength = new SettingDelegate(this.navFilterSettings2.getUseAdaptiveStepLength());
    private final SettingDelegate pressureUpdateIntervalTimeInSec = new SettingDelegate(this.navFilterSettings2.getPressureUpdateIntervalTimeInSec());
    private final SettingDelegate horizontalTimeUpdateStdDev = new SettingDelegate(this.navFilterSettings2.getHorizontalTimeUpdateStdDev());
    private final SettingDelegate verticalTimeUpdateStdDev = new SettingDelegate(this.navFilterSettings2.getVerticalTimeUpdateStdDev());
    private final SettingDelegate escalatorSpeed = new SettingDelegate(this.navFilterSettings2.getEscalatorSpeed());
    private final SettingDelegate isUseQboostingForPressureFilter = new SettingDelegate(this.navFilterSettings2.getUseQboostingForPressureFilter());
    private final SettingDelegate isLowerRadioWeightsAtElevator = new SettingDelegate(this.navFilterSettings2.getLowerRadioWeightsAtElevator());
    private final SettingDelegate isAllowLoopBackOnCurrentLink = new SettingDelegate(this.navFilterSettings2.getAllowLoopBackOnCurrentLink());
    private final SettingDelegate minNodeDistThreshold = new SettingDelegate(this.navFilterSettings2.getMinNodeDistThreshold());
    private final SettingDelegate headingBiasProcessNoiseUniformRatio_android = new SettingDelegate(this.navFilterSettings2.getHeadingBiasProcessNoiseUniformRatioAndroid());
    private final SettingDelegate headingBiasProcessNoiseStdDev_android = new SettingDelegate(this.navFilterSettings2.getHeadingBiasProcessNoiseStdDevAndroid());
    private final SettingDelegate headingBiasRadioProcessNoiseUniformRatio_android = new SettingDelegate(this.navFilterSettings2.getHeadingBiasRadioProcessNoiseUniformRatioAndroid());
    private final SettingDelegate headingBiasRadioProcessNoiseStdDev_android = new SettingDelegate(this.navFilterSettings2.getHeadingBiasRadioProcessNoiseStdDevAndroid());
    private final SettingDelegate headingSwitcherTransitionSteps_android = new SettingDelegate(this.navFilterSettings2.getHeadingSwitcherTransitionStepsAndroid());
    private final SettingDelegate headingSwitcherThresholdToNavFilterInRad_android = new SettingDelegate(this.navFilterSettings2.getHeadingSwitcherThresholdToNavFilterInRadAndroid());
    private final SettingDelegate headingSwitcherThresholdToMotionSensorInRad_android = new SettingDelegate(this.navFilterSettings2.getHeadingSwitcherThresholdToMotionSensorInRadAndroid());
    /**
     * Entries 124 to 128 come from stepDetectionConfig. Their getters are spread through the
     * class, but each passes the index of its own entry.
     */
    private final SettingDelegate stepLength = new SettingDelegate(this.stepDetectionConfig.getStepLength());
    private final SettingDelegate stepThreshold = new SettingDelegate(this.stepDetectionConfig.getStepThreshold());
    private final SettingDelegate minTimeDiffForHeadingReport = new SettingDelegate(this.stepDetectionConfig.getMinTimeDiffForHeadingReport());
    private final SettingDelegate minHeadingDiffForHeadingReport = new SettingDelegate(this.stepDetectionConfig.getMinHeadingDiffForHeadingReport());
    private final SettingDelegate minStepIntervalInSec = new SettingDelegate(this.stepDetectionConfig.getMinStepIntervalInSec());
    /**
     * Entries 129 to 133 come from gyroSettings. The first two are read by getUseGyro and
     * getUseSLHeading. The remaining three have no accessor in this class.
     */
    private final SettingDelegate useGyro = new SettingDelegate(this.gyroSettings.getUseGyro());
    private final SettingDelegate useSLHeading = new SettingDelegate(this.gyroSettings.getUseSlHeading());
    private final SettingDelegate useBiasUncalibratedGyro = new SettingDelegate(this.gyroSettings.getUseGyroBiasAndroid());
    private final SettingDelegate isUseGyroBias_ios = new SettingDelegate(this.gyroSettings.getUseGyroBiasIos());
    private final SettingDelegate biasUncalibratedGyro = new SettingDelegate(this.gyroSettings.getGyroBias());
    /**
     * Entries 134 to 150 come from backgroundSettings, all stored in seconds or as repetition
     * counts. The TrackerConfig getters further down truncate the interval values to int seconds.
     */
    private final SettingDelegate timeBetweenBackgroundChecksInSec = new SettingDelegate(this.backgroundSettings.getTimeBetweenBackgroundChecks());
    private final SettingDelegate scanIntervalInBackgroundHighForWifiInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalHighWifi());
    private final SettingDelegate repetitionsInBackgroundHighForWifi = new SettingDelegate(this.backgroundSettings.getRepetitionsHighWifi());
    private final SettingDelegate scanIntervalInBackgroundHighForBTInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalHighBt());
    private final SettingDelegate repetitionsInBackgroundHighForBT = new SettingDelegate(this.backgroundSettings.getRepetitionsHighBt());
    private final SettingDelegate scanIntervalInBackgroundLowForWifiInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalLowWifi());
    private final SettingDelegate repetitionsInBackgroundLowForWifi = new SettingDelegate(this.backgroundSettings.getRepetitionsLowWifi());
    private final SettingDelegate scanIntervalInBackgroundLowForBTInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalLowBt());
    private final SettingDelegate repetitionsInBackgroundLowForBT = new SettingDelegate(this.backgroundSettings.getRepetitionsLowBt());
    private final SettingDelegate scanIntervalInBackgroundSleepForWifiInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalSleepWifi());
    private final SettingDelegate repetitionsInBackgroundSleepForWifi = new SettingDelegate(this.backgroundSettings.getRepetitionsSleepWifi());
    private final SettingDelegate scanIntervalInBackgroundSleepForBTInSec = new SettingDelegate(this.backgroundSettings.getScanIntervalSleepBt());
    private final SettingDelegate repetitionsInBackgroundSleepForBT = new SettingDelegate(this.backgroundSettings.getRepetitionsSleepBt());
    private final SettingDelegate highMaxNetworkLimitInSec = new SettingDelegate(this.backgroundSettings.getHighMaxNetworkLimit());
    private final SettingDelegate highMaxBackgroundLimitInSec = new SettingDelegate(this.backgroundSettings.getHighMaxBackgroundLimit());
    private final SettingDelegate lowMaxNetworkLimitInSec = new SettingDelegate(this.backgroundSettings.getLowMaxNetworkLimit());
    private final SettingDelegate lowMaxBackgroundLimitInSec = new SettingDelegate(this.backgroundSettings.getLowMaxBackgroundLimit());
    /**
     * Start of the NavFilterSettings run at entry 151. It continues to stepUpdaterMethod_ios, the
     * last PROPERTIES entry, and most of it has no accessor in this class.
     */
    private final SettingDelegate monitoredRegions = new SettingDelegate(this.navFilterSettings.getMonitoredRegions());
    private final SettingDelegate rangedRegions = new SettingDelegate(this.navFilterSettings.getRangedRegions());
    private final SettingDelegate numParticles = new SettingDelegate(this.navFilterSettings.getNumParticles());
    private final SettingDelegate minInitPositionStd = new SettingDelegate(this.navFilterSettings.getMinInitPositionStd());
    private final SettingDelegate minEffectiveNumberOfParticlesIos = new SettingDelegate(this.navFilterSettings.getMinEffectiveNumberOfParticlesIos());
    private final SettingDelegate stepLengthStdDevBTSim = new SettingDelegate(this.navFilterSettings.getStepLengthStdDevBTSim());
    private final SettingDelegate minNrRadio_ios = new SettingDelegate(this.navFilterSettings.getMinNrRadio_ios());
    private final SettingDelegate radioReinitThresh_ios = new SettingDelegate(this.navFilterSettings.getRadioReinitThresh_ios());
    private final SettingDelegate radioReinitGlobalThresh_ios = new SettingDelegate(this.navFilterSettings.getRadioReinitGlobalThresh_ios());
    private final SettingDelegate reinitThreshold = new SettingDelegate(this.navFilterSettings.getReinitThreshold());
    private final SettingDelegate nrRadioForReinit = new SettingDelegate(this.navFilterSettings.getNrRadioForReinit());
    private final SettingDelegate maxPosStdDevForReinit = new SettingDelegate(this.navFilterSettings.getMaxPosStdDevForReinit());
    private final SettingDelegate maxRssiThreshold = new SettingDelegate(this.navFilterSettings.getMaxRssiThreshold());
    private final SettingDelegate maxDiffRssiThreshold = new SettingDelegate(this.navFilterSettings.getMaxDiffRssiThreshold());
    private final SettingDelegate rssiFilterMaxMissedDetection_ios = new SettingDelegate(this.navFilterSettings.getRssiFilterMaxMissedDetection_ios());
    private final SettingDelegate rssiFilterRssiFloor_ios = new SettingDelegate(this.navFilterSettings.getRssiFilterRssiFloor_ios());
    private final SettingDelegate rssiFilterLambdaDetection_ios = new SettingDelegate(this.navFilterSettings.getRssiFilterLambdaDetection_ios());
    private final SettingDelegate rssiFilterLambdaNonDetection_ios = new SettingDelegate(this.navFilterSettings.getRssiFilterLambdaNonDetection_ios());
    private final SettingDelegate useLambdaFilter = new SettingDelegate(this.navFilterSettings.getUseLambdaFilter());
    private final SettingDelegate turnHeadingEstimateTowardsLink = new SettingDelegate(this.navFilterSettings.getTurnHeadingEstimateTowardsLink());
    private final SettingDelegate btMeasToUnconfirmed = new SettingDelegate(this.navFilterSettings.getBtMeasToUnconfirmed());
    private final SettingDelegate stdDevMaxUnconfirmed = new SettingDelegate(this.navFilterSettings.getStdDevMaxUnconfirmed());
    private final SettingDelegate disturbanceIndicatorThreshold = new SettingDelegate(this.navFilterSettings.getDisturbanceIndicatorThreshold());
    private final SettingDelegate floorNrProbabilityThresholdForConfirmed = new SettingDelegate(this.navFilterSettings.getFloorNrProbabilityThresholdForConfirmed());
    private final SettingDelegate nbrOfLocationNotAvailableThreshold_ios = new SettingDelegate(this.navFilterSettings.getNbrOfLocationNotAvailableThreshold_ios());
    private final SettingDelegate useFiltRssiInPFUpdate = new SettingDelegate(this.navFilterSettings.getUseFiltRssiInPFUpdate());
    private final SettingDelegate useFiltRssiForReinit = new SettingDelegate(this.navFilterSettings.getUseFiltRssiForReinit());
    private final SettingDelegate nMaxMissedDisturbanceIndicatorCalc = new SettingDelegate(this.navFilterSettings.getNMaxMissedDisturbanceIndicatorCalc());
    private final SettingDelegate useHeadingInTimeUpdate = new SettingDelegate(this.navFilterSettings.getUseHeadingInTimeUpdate());
    private final SettingDelegate useHeadingInMeasUpdate = new SettingDelegate(this.navFilterSettings.getUseHeadingInMeasUpdate());
    private final SettingDelegate useHeading_ios = new SettingDelegate(this.navFilterSettings.getUseHeading_ios());
    private final SettingDelegate maxLocationUncertaintyRadius = new SettingDelegate(this.navFilterSettings.getMaxLocationUncertaintyRadius());
    private final SettingDelegate minLocationUncertaintyRadius = new SettingDelegate(this.navFilterSettings.getMinLocationUncertaintyRadius());
    private final SettingDelegate initPosStdDevForSubpath = new SettingDelegate(this.navFilterSettings.getInitPosStdDevForSubpath());
    private final SettingDelegate radioMeasurementVariance = new SettingDelegate(this.navFilterSettings.getRadioMeasurementVariance());
    private final SettingDelegate minRadioExpectedLevel = new SettingDelegate(this.navFilterSettings.getMinRadioExpectedLevel());
    private final SettingDelegate minRadioLikelihood = new SettingDelegate(this.navFilterSettings.getMinRadioLikelihood());
    private final SettingDelegate defaultLevelFloor = new SettingDelegate(this.navFilterSettings.getDefaultLevelFloor());
    private final SettingDelegate btUpdateInterval = new SettingDelegate(this.navFilterSettings.getBtUpdateInterval());
    private final SettingDelegate minNbrOfUsedRadioForConfirmed = new SettingDelegate(this.navFilterSettings.getMinNbrOfUsedRadioForConfirmed());
    private final SettingDelegate useGenericBleChannel = new SettingDelegate(this.navFilterSettings.getUseGenericBleChannel());
    private final SettingDelegate useIbeaconsChannel = new SettingDelegate(this.navFilterSettings.getUseIbeaconsChannel());
    private final SettingDelegate usePosSmoother = new SettingDelegate(this.navFilterSettings.getUsePosSmoother());
    private final SettingDelegate stickToNodeIfSameLink = new SettingDelegate(this.navFilterSettings.getStickToNodeIfSameLink());
    private final SettingDelegate useDetectedRadios_ios = new SettingDelegate(this.navFilterSettings.getUseDetectedRadios_ios());
    private final SettingDelegate useNonDetectedRadios_ios = new SettingDelegate(this.navFilterSettings.getUseNonDetectedRadios_ios());
    private final SettingDelegate ignoreNeverSeenRadios_ios = new SettingDelegate(this.navFilterSettings.getIgnoreNeverSeenRadios_ios());
    private final SettingDelegate recentlySeenBeaconTimeInSeconds_ios = new SettingDelegate(this.navFilterSettings.getRecentlySeenBeaconTimeInSeconds_ios());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios = new SettingDelegate(this.navFilterSettings.getRadioLikelihoodModelsNegativeInfo_bleMeasVariance_ios());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios = new SettingDelegate(this.navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioReinitThresh_ios());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_minNrRadio_ios = new SettingDelegate(this.navFilterSettings.getRadioLikelihoodModelsNegativeInfo_minNrRadio_ios());
    private final SettingDelegate radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios = new SettingDelegate(this.navFilterSettings.getRadioLikelihoodModelsNegativeInfo_radioMissingVariance_ios());
    private final SettingDelegate minRadioMissingLevel_ios = new SettingDelegate(this.navFilterSettings.getMinRadioMissingLevel_ios());
    private final SettingDelegate alwaysNotifySdkDelegatesWithLocationIos = new SettingDelegate(this.navFilterSettings.getAlwaysNotifySdkDelegatesWithLocationIos());
    private final SettingDelegate useRadioConversionIos = new SettingDelegate(this.navFilterSettings.getUseRadioConversionIos());
    private final SettingDelegate logCoreNavFilterState = new SettingDelegate(this.navFilterSettings.getLogCoreNavFilterState());
    private final SettingDelegate radioLikelihoodModelsType_ios = new SettingDelegate(this.navFilterSettings.getRadioLikelihoodModelsType_ios());
    private final SettingDelegate seed = new SettingDelegate(this.navFilterSettings.getSeed());
    private final SettingDelegate estimateHeadingBias_ios = new SettingDelegate(this.navFilterSettings.getEstimateHeadingBias_ios());
    private final SettingDelegate headingBiasProcessNoiseUniformRatio_ios = new SettingDelegate(this.navFilterSettings.getHeadingBiasProcessNoiseUniformRatio_ios());
    private final SettingDelegate headingBiasProcessNoiseStdDev_ios = new SettingDelegate(this.navFilterSettings.getHeadingBiasProcessNoiseStdDev_ios());
    private final SettingDelegate headingBiasRadioProcessNoiseUniformRatio_ios = new SettingDelegate(this.navFilterSettings.getHeadingBiasRadioProcessNoiseUniformRatio_ios());
    private final SettingDelegate headingBiasRadioProcessNoiseStdDev_ios = new SettingDelegate(this.navFilterSettings.getHeadingBiasRadioProcessNoiseStdDev_ios());
    private final SettingDelegate headingSwitcherTransitionSteps_ios = new SettingDelegate(this.navFilterSettings.getHeadingSwitcherTransitionSteps_ios());
    private final SettingDelegate headingSwitcherThresholdToNavFilterInRad_ios = new SettingDelegate(this.navFilterSettings.getHeadingSwitcherThresholdToNavFilterInRad_ios());
    private final SettingDelegate headingSwitcherThresholdToMotionSensorInRad_ios = new SettingDelegate(this.navFilterSettings.getHeadingSwitcherThresholdToMotionSensorInRad_ios());
    private final SettingDelegate headingAvailableOnlyOnNavFilterHeading_ios = new SettingDelegate(this.navFilterSettings.getHeadingAvailableOnlyOnNavFilterHeading_ios());
    private final SettingDelegate maxDistanceForSteady_ios = new SettingDelegate(this.navFilterSettings.getMaxDistanceForSteady_ios());
    private final SettingDelegate posFilterLambdaForSteady_ios = new SettingDelegate(this.navFilterSettings.getPosFilterLambdaForSteady_ios());
    private final SettingDelegate maxFilteredDistanceForSteady_ios = new SettingDelegate(this.navFilterSettings.getMaxFilteredDistanceForSteady_ios());
    private final SettingDelegate posStdDevFactorForSteady_ios = new SettingDelegate(this.navFilterSettings.getPosStdDevFactorForSteady_ios());
    private final SettingDelegate maxPosStdDevForSteady_ios = new SettingDelegate(this.navFilterSettings.getMaxPosStdDevForSteady_ios());
    private final SettingDelegate requireLocationConfirmedForSteady_ios = new SettingDelegate(this.navFilterSettings.getRequireLocationConfirmedForSteady_ios());
    private final SettingDelegate settledCounterThreshold_ios = new SettingDelegate(this.navFilterSettings.getSettledCounterThreshold_ios());
    private final SettingDelegate settledCounterDecreaseSize_ios = new SettingDelegate(this.navFilterSettings.getSettledCounterDecreaseSize_ios());
    private final SettingDelegate insideTimeThreshold_ios = new SettingDelegate(this.navFilterSettings.getInsideTimeThreshold_ios());
    private final SettingDelegate sleepTimeForeground_ios = new SettingDelegate(this.navFilterSettings.getSleepTimeForeground_ios());
    private final SettingDelegate sleepTimeBackgroundHigh_ios = new SettingDelegate(this.navFilterSettings.getSleepTimeBackgroundHigh_ios());
    private final SettingDelegate sleepTimeBackgroundMedium_ios = new SettingDelegate(this.navFilterSettings.getSleepTimeBackgroundMedium_ios());
    private final SettingDelegate sleepTimeBackgroundLow_ios = new SettingDelegate(this.navFilterSettings.getSleepTimeBackgroundLow_ios());
    private final SettingDelegate stepLengthStdDev_ios = new SettingDelegate(this.navFilterSettings.getStepLengthStdDev_ios());
    private final SettingDelegate headingStdDev_ios = new SettingDelegate(this.navFilterSettings.getHeadingStdDev_ios());
    private final SettingDelegate stepUpdaterMethod_ios = new SettingDelegate(this.navFilterSettings.getStepUpdaterMethod_ios());

    // Default-argument bridge: when bit 2 of the mask is set, includeOnlyModified falls back to false.
    public static void copyFrom$default(SdkSettings settings, SdkSettings other, boolean includeOnlyModified, int mask, Object marker) {
        // Bit value 2 stands for includeOnlyModified, the second parameter after the receiver, and
        // bit value 1 would stand for other. For example, mask 2 with includeOnlyModified true
        // calls copyFrom(other, false), while mask 0 passes the given value through. The marker
        // argument is never read.
        settings.copyFrom(other, (mask & 2) != 0 ? false : includeOnlyModified);
    }

    // Gives the nested factory access to the private value collection, followed by the legacy
    // values that the groups export themselves (getOwnValues).
    public static final Map<String, String> valuesOf(SdkSettings settings, boolean onlyModified) {
        // Alias names come first, so the map starts in getAllSettings() order. The returned map is
        // the fresh LinkedHashMap built by aliasValues, so callers may change it without touching
        // any setting.
        Map<String, String> values = settings.aliasValues(onlyModified);
        // putAll replaces the value of any key that collectValues shares with an alias name, but
        // the key keeps its earlier position. If alias b maps to 3 and collectValues also returns
        // b mapped to 4, the result holds b mapped to 4 in alias order.
        values.putAll(settings.collectValues(onlyModified));
        return values;
    }

    // Maps the alias names of each included setting to the setting's current JSON value.
    private Map<String, String> aliasValues(boolean onlyModified) {
        // LinkedHashMap keeps first-insertion order, so keys follow getAllSettings() order and,
        // within one setting, alias order. If two settings share an alias name, the later
        // setting's value replaces the earlier one, but the key keeps its first position.
        Map<String, String> values = new LinkedHashMap<>();
        // getAllSettings() drives both the order and the scope. A setting missing from that list
        // never contributes an alias name, even if it has aliases.
        for (ConfigParameter<Object> setting : getAllSettings()) {
            // With onlyModified false every setting counts. With true, settings whose isModified()
            // is false are skipped, so an untouched setting's legacy names do not appear in the
            // map.
            if (onlyModified && !setting.isModified()) {
                continue;
            }
            for (ParameterAlias<Object> alias : setting.getAliases()) {
                // Every alias of one setting receives the same JSON text, and getJsonValue is
                // called again for each alias. A setting with no aliases adds no entry at all.
                values.put(alias.getLegacySettingName(), setting.getJsonValue());
            }
        }
        // The result can be empty, for example when onlyModified is true and nothing is modified.
        // valuesOf then returns only what collectValues adds.
        return values;
    }

    /**
     * Accessors follow one pattern: read the delegate, passing the PROPERTIES entry of the same
     * name (entry 100 here), then convert. The Number cast accepts any numeric box, so an Integer
     * 2 stored in the parameter still comes back as 2.0.
     */
    @Override
    public double getSoftDeadEndFactor() {
        return ((Number) this.softDeadEndFactor.getValue(this, PROPERTIES[100])).doubleValue();
    }

    @Override
    public boolean isAlwaysDoGlobalReinit() {
        // Boolean accessors cast and unbox. A null from the delegate would throw
        // NullPointerException on booleanValue(), and a non-Boolean value would throw
        // ClassCastException.
        return ((Boolean) this.isAlwaysDoGlobalReinit.getValue(this, PROPERTIES[51])).booleanValue();
    }

    @Override
    public boolean isLocalReinitEnabled() {
        return ((Boolean) this.isLocalReinitEnabled.getValue(this, PROPERTIES[52])).booleanValue();
    }

    @Override
    public boolean isFloorReinitEnabled() {
        return ((Boolean) this.isFloorReinitEnabled.getValue(this, PROPERTIES[53])).booleanValue();
    }

    @Override
    public boolean isGlobalReinitEnabled() {
        // Entry 54, the global reinit switch. It is also the only input to isReinitEnabled, so it
        // decides reinit for state-machine callers.
        return ((Boolean) this.isGlobalReinitEnabled.getValue(this, PROPERTIES[54])).booleanValue();
    }

    @Override
    public boolean isPreventReinitInWeakRegions() {
        return ((Boolean) this.isPreventReinitInWeakRegions.getValue(this, PROPERTIES[55])).booleanValue();
    }

    @Override
    public StepSimulatorMethod getStepSimulatorMethod() {
        // Enum-typed values are cast, not converted. The delegate over getStepSimulatorMethod must
        // already hold a StepSimulatorMethod, and entry 3 is that property.
        return (StepSimulatorMethod) this.stepSimulatorMethod.getValue(this, PROPERTIES[3]);
    }

    @Override
    public double getMinNodeDistThreshold() {
        // Entry 116, the last value of the navFilterSettings2 run before the heading-bias block
        // begins at entry 117.
        return ((Number) this.minNodeDistThreshold.getValue(this, PROPERTIES[116])).doubleValue();
    }

    @Override
    public StepUpdaterMethod getStepUpdaterMethod_android() {
        // Entry 2, backed by stepInsideSettings.getStepUpdaterMethod. The ios step updater is a
        // separate delegate at the last entry and has no accessor here.
        return (StepUpdaterMethod) this.stepUpdaterMethod_android.getValue(this, PROPERTIES[2]);
    }

    @Override
    public int getMinNrRadioForReinit() {
        // intValue() on the stored Number truncates a fractional value toward zero, so a Double
        // 3.7 would read as 3. An Integer reads unchanged.
        return ((Number) this.minNrRadioForReinit.getValue(this, PROPERTIES[49])).intValue();
    }

    @Override
    public int getWifiReinitCounterThreshold() {
        // Entry 50. It is also returned by getMaxFailedUpdates, so state-machine code and reinit
        // code see the same count.
        return ((Number) this.wifiReinitCounterThreshold.getValue(this, PROPERTIES[50])).intValue();
    }

    @Override
    public boolean isUseAdaptiveStepLength() {
        return ((Boolean) this.isUseAdaptiveStepLength.getValue(this, PROPERTIES[108])).booleanValue();
    }

    @Override
    public boolean isUseQboostingForPressureFilter() {
        return ((Boolean) this.isUseQboostingForPressureFilter.getValue(this, PROPERTIES[113])).booleanValue();
    }

    @Override
    public boolean isLowerRadioWeightsAtElevator() {
        return ((Boolean) this.isLowerRadioWeightsAtElevator.getValue(this, PROPERTIES[114])).booleanValue();
    }

    @Override
    public boolean isAllowLoopBackOnCurrentLink() {
        return ((Boolean) this.isAllowLoopBackOnCurrentLink.getValue(this, PROPERTIES[115])).booleanValue();
    }

    @Override
    public Boolean isPressureEnabledMap() {
        // Returns the Boolean object as stored, with no unboxing. A null value reaches the caller
        // as null instead of throwing, unlike the primitive boolean accessors.
        return (Boolean) this.isPressureEnabledMap.getValue(this, PROPERTIES[21]);
    }

    @Override
    public boolean isUseInformativeScanCheck() {
        return ((Boolean) this.isUseInformativeScanCheck.getValue(this, PROPERTIES[62])).booleanValue();
    }

    @Override
    public boolean getAllowNetworkMapBasedFloorTransitions() {
        return ((Boolean) this.allowNetworkMapBasedFloorTransitions.getValue(this, PROPERTIES[42])).booleanValue();
    }

    @Override
    public int getStepsToUnconfirmed_android() {
        // Entry 46. getMinStableUpdates returns exactly this value.
        return ((Number) this.stepsToUnconfirmed_android.getValue(this, PROPERTIES[46])).intValue();
    }

    @Override
    public int getStepsToNoLocationAvailable() {
        // Entry 48. getTimeoutUpdates returns exactly this value.
        return ((Number) this.stepsToNoLocationAvailable.getValue(this, PROPERTIES[48])).intValue();
    }

    @Override
    public double getFloorNrProbabilityThreshold() {
        return ((Number) this.floorNrProbabilityThreshold.getValue(this, PROPERTIES[84])).doubleValue();
    }

    @Override
    public double getPosStdDevThreshold() {
        return ((Number) this.posStdDevThreshold.getValue(this, PROPERTIES[85])).doubleValue();
    }

    @Override
    public int getNbrOfLocationNotAvailableThreshold() {
        // Entry 86, int via intValue(). getMaxNoLocationCount returns exactly this value.
        return ((Number) this.nbrOfLocationNotAvailableThreshold.getValue(this, PROPERTIES[86])).intValue();
    }

    @Override
    public int getNonInformativeScansThreshold() {
        return ((Number) this.nonInformativeScansThreshold.getValue(this, PROPERTIES[63])).intValue();
    }

    @Override
    public double getOutlierRejectionMaxThreshold() {
        return ((Number) this.outlierRejectionMaxThreshold.getValue(this, PROPERTIES[89])).doubleValue();
    }

    @Override
    public double getOutlierRejectionMaxPosDiffThreshold() {
        return ((Number) this.outlierRejectionMaxPosDiffThreshold.getValue(this, PROPERTIES[90])).doubleValue();
    }

    @Override
    public void setRadioReinitThresh_android(double value) {
        // Setters box the primitive and pass the same PROPERTIES entry as the matching getter,
        // here 33, as getRadioReinitThresh_android does. Changing one of the two indexes without
        // the other would make reads and writes address different properties.
        this.radioReinitThresh_android.setValue(this, PROPERTIES[33], Double.valueOf(value));
    }

    @Override
    public void setNumNeverSeenBeaconsIgnoredForNegInfo(int value) {
        // Boxes the int and writes entry 60, the same entry
        // getNumNeverSeenBeaconsIgnoredForNegInfo reads.
        this.numNeverSeenBeaconsIgnoredForNegInfo.setValue(this, PROPERTIES[60], Integer.valueOf(value));
    }

    @Override
    public void setNonDetectedRadiosUsage(NonDetectedRadiosUsage value) {
        // The enum object goes to entry 58 unchanged. No null check happens here, so whatever
        // SettingDelegate does with null decides the outcome.
        this.nonDetectedRadiosUsage.setValue(this, PROPERTIES[58], value);
    }

    @Override
    public void setRadioResidualMethod_android(RadioResidualMethod value) {
        // Writes entry 11, the Android residual method. setRadioResidualMethod forwards here,
        // which is the only path in this class that changes entry 11.
        this.radioResidualMethod_android.setValue(this, PROPERTIES[11], value);
    }

    @Override
    public void setRadioLikelihoodModelsType(RadioLikelihoodModelsType value) {
        // Writes entry 56. getRadioLikelihoodModelsType reads the same entry, so the value is
        // visible there at once.
        this.radioLikelihoodModelsType.setValue(this, PROPERTIES[56], value);
    }

    public final void setObjectVersionValue(SdkVersion objectVersion) {
        // fromMap calls this after reading every setting. No check ties the value to
        // objectVersion, which stays the constant.
        this.objectVersionValue = objectVersion;
    }

    public final void copyFrom(SdkSettings other) {
        // Defaults to only-modified copying: settings that other never changed leave this object's
        // values as they are.
        Intrinsics.checkParameterIsNotNull(other, "other");
        copyFrom(other, true);
    }

    /**
     * Runs in two passes: first pick the settings to take from other, then write each one into the
     * setting here with the same name. Matching uses getName() through getAllSettingsMap(), not
     * list position. A name with no counterpart here is skipped without error. With
     * includeOnlyModified true, settings that other left unmodified keep the value this object
     * already holds.
     */
    public final void copyFrom(SdkSettings other, boolean includeOnlyModified) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Selection finishes before any value is written, so the set of settings taken from other
        // is fixed before the second loop starts.
        List<ConfigParameter<Object>> selected = new ArrayList<>();
        for (ConfigParameter<Object> setting : other.getAllSettings()) {
            if (!includeOnlyModified || setting.isModified()) {
                selected.add(setting);
            }
        }
        for (ConfigParameter<Object> setting : selected) {
            // getAllSettingsMap() is looked up once per selected setting by getName(). Two
            // instances pair their settings by name even if their lists were ordered differently.
            ConfigParameter<Object> own = getAllSettingsMap().get(setting.getName());
            if (own != null) {
                // setValue receives the result of other's getValue() directly. No text round trip
                // happens, unlike fromMap, which parses strings.
                own.setValue(setting.getValue());
            }
        }
        // Both identity fields follow the source even when includeOnlyModified filtered out every
        // setting, so an empty copy can still change them, for example to null.
        this.objectIdValue = other.objectIdValue;
        this.objectVersionValue = other.objectVersionValue;
    }

    public final void setObjectIdValue(String objectId) {
        // fromMap calls this with the map's objectId, which may be null. No other check applies.
        this.objectIdValue = objectId;
    }

    @Override
    public void setEstimateHeadingBias_android(boolean value) {
        // Writes entry 8, read back by isEstimateHeadingBias_android.
        this.isEstimateHeadingBias_android.setValue(this, PROPERTIES[8], Boolean.valueOf(value));
    }

    @Override
    public boolean isForceDBUploads() {
        // Entry 19, backed by stepInsideSettings.getForceDbUploads.
        return ((Boolean) this.isForceDBUploads.getValue(this, PROPERTIES[19])).booleanValue();
    }

    @Override
    public RadioResidualMethod getRadioResidualMethod_android() {
        return (RadioResidualMethod) this.radioResidualMethod_android.getValue(this, PROPERTIES[11]);
    }

    @Override
    public double getMinWifiLikelihood() {
        // Entries 36 to 39 (Wi-Fi likelihood, expected level and the two measurement variances)
        // all come from navFilterSettings2 and are read as doubles.
        return ((Number) this.minWifiLikelihood.getValue(this, PROPERTIES[36])).doubleValue();
    }

    @Override
    public double getMinWifiExpectedLevel() {
        return ((Number) this.minWifiExpectedLevel.getValue(this, PROPERTIES[37])).doubleValue();
    }

    @Override
    public double getWifiMeasurementVariance() {
        return ((Number) this.wifiMeasurementVariance.getValue(this, PROPERTIES[38])).doubleValue();
    }

    @Override
    public double getBluetoothMeasurementVariance() {
        return ((Number) this.bluetoothMeasurementVariance.getValue(this, PROPERTIES[39])).doubleValue();
    }

    @Override
    public boolean isInterpolateWithLevelFloor() {
        return ((Boolean) this.isInterpolateWithLevelFloor.getValue(this, PROPERTIES[107])).booleanValue();
    }

    @Override
    public double getRadioReinitThresh_android() {
        // Entries 33 to 35 each pair with a setter above or below. The getter and its setter must
        // keep passing the same index.
        return ((Number) this.radioReinitThresh_android.getValue(this, PROPERTIES[33])).doubleValue();
    }

    @Override
    public double getRadioReinitFloorThresh_android() {
        return ((Number) this.radioReinitFloorThresh_android.getValue(this, PROPERTIES[34])).doubleValue();
    }

    @Override
    public double getRadioReinitGlobalThresh_android() {
        return ((Number) this.radioReinitGlobalThresh_android.getValue(this, PROPERTIES[35])).doubleValue();
    }

    @Override
    public int getMinNrWifi() {
        // Entry 40, read as an int. A stored Double would be truncated toward zero.
        return ((Number) this.minNrWifi.getValue(this, PROPERTIES[40])).intValue();
    }

    @Override
    public boolean isUseRadioConversion() {
        return ((Boolean) this.isUseRadioConversion.getValue(this, PROPERTIES[83])).booleanValue();
    }

    @Override
    public RadioLikelihoodModelsType getRadioLikelihoodModelsType() {
        // Entry 56. Its setter setRadioLikelihoodModelsType writes the same delegate, so a call
        // there shows up here directly.
        return (RadioLikelihoodModelsType) this.radioLikelihoodModelsType.getValue(this, PROPERTIES[56]);
    }

    @Override
    public boolean isUseDetectedRadios() {
        return ((Boolean) this.isUseDetectedRadios.getValue(this, PROPERTIES[57])).booleanValue();
    }

    @Override
    public NonDetectedRadiosUsage getNonDetectedRadiosUsage() {
        // Entry 58, written by setNonDetectedRadiosUsage.
        return (NonDetectedRadiosUsage) this.nonDetectedRadiosUsage.getValue(this, PROPERTIES[58]);
    }

    @Override
    public double getRecentlySeenBeaconTimeInSeconds() {
        // Entry 59. getScanWindowConfig returns a method reference to this getter, so the window
        // config always reads the current value.
        return ((Number) this.recentlySeenBeaconTimeInSeconds.getValue(this, PROPERTIES[59])).doubleValue();
    }

    @Override
    public int getNumNeverSeenBeaconsIgnoredForNegInfo() {
        // Entry 60, an int paired with setNumNeverSeenBeaconsIgnoredForNegInfo.
        return ((Number) this.numNeverSeenBeaconsIgnoredForNegInfo.getValue(this, PROPERTIES[60])).intValue();
    }

    @Override
    public double getImpactFactorForNegativeInfo() {
        // Entry 61, a double paired with setImpactFactorForNegativeInfo.
        return ((Number) this.impactFactorForNegativeInfo.getValue(this, PROPERTIES[61])).doubleValue();
    }

    @Override
    public double getScanMeasureGridFactor() {
        // Entries 64 to 67 form the scan-measure group. Their getters appear in index order, which
        // the delegates do not rely on, since each passes its entry explicitly.
        return ((Number) this.scanMeasureGridFactor.getValue(this, PROPERTIES[64])).doubleValue();
    }

    @Override
    public double getScanMeasureRelativeGridWildcardThreshold() {
        return ((Number) this.scanMeasureRelativeGridWildcardThreshold.getValue(this, PROPERTIES[65])).doubleValue();
    }

    @Override
    public double getScanMeasureInformativeThreshold() {
        return ((Number) this.scanMeasureInformativeThreshold.getValue(this, PROPERTIES[66])).doubleValue();
    }

    @Override
    public double getScanMeasureInformativeLevel() {
        return ((Number) this.scanMeasureInformativeLevel.getValue(this, PROPERTIES[67])).doubleValue();
    }

    @Override
    public double getRadioScanBufferTimeThresholdInSeconds_android() {
        // Entry 68. The value is read as a double and returned as stored, with no unit conversion
        // in this class.
        return ((Number) this.radioScanBufferTimeThresholdInSeconds_android.getValue(this, PROPERTIES[68])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeProcessNoiseStdDev_android() {
        // Entries 69 to 72 are read here and entries 73 and 74 further down. All come from
        // navFilterSettings2.
        return ((Number) this.recursiveRelativeProcessNoiseStdDev_android.getValue(this, PROPERTIES[69])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeMeasurementNoiseStdDev_android() {
        return ((Number) this.recursiveRelativeMeasurementNoiseStdDev_android.getValue(this, PROPERTIES[70])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeInitialStdDev_android() {
        return ((Number) this.recursiveRelativeInitialStdDev_android.getValue(this, PROPERTIES[71])).doubleValue();
    }

    @Override
    public double getRecursiveRelativeUpdateStdDevThresh_android() {
        return ((Number) this.recursiveRelativeUpdateStdDevThresh_android.getValue(this, PROPERTIES[72])).doubleValue();
    }

    @Override
    public double getOutlierRejectionMaxNegDiffThreshold() {
        // Entry 91. Outlier getters are not grouped in source order (89, 90, then 91 here), so the
        // index, not the position, links each getter to its delegate.
        return ((Number) this.outlierRejectionMaxNegDiffThreshold.getValue(this, PROPERTIES[91])).doubleValue();
    }

    @Override
    public double getProcessNoiseStdDevForBiasUpdate_android() {
        // Entries 12 to 17 cover the bias-update noise values. The line-bias getters read 14 to
        // 16, and minRadioLevelForBiasUpdate reads 17.
        return ((Number) this.processNoiseStdDevForBiasUpdate_android.getValue(this, PROPERTIES[12])).doubleValue();
    }

    @Override
    public double getMeasurementNoiseStdDevForBiasUpdate_android() {
        return ((Number) this.measurementNoiseStdDevForBiasUpdate_android.getValue(this, PROPERTIES[13])).doubleValue();
    }

    @Override
    public double getMinRadioLevelForBiasUpdate_android() {
        return ((Number) this.minRadioLevelForBiasUpdate_android.getValue(this, PROPERTIES[17])).doubleValue();
    }

    @Override
    public double getProcessNoiseStdDevForLineBiasSlope_android() {
        return ((Number) this.processNoiseStdDevForLineBiasSlope_android.getValue(this, PROPERTIES[14])).doubleValue();
    }

    @Override
    public double getProcessNoiseStdDevForLineBiasOffset_android() {
        return ((Number) this.processNoiseStdDevForLineBiasOffset_android.getValue(this, PROPERTIES[15])).doubleValue();
    }

    @Override
    public double getMeasurementNoiseStdDevForLineBias_android() {
        return ((Number) this.measurementNoiseStdDevForLineBias_android.getValue(this, PROPERTIES[16])).doubleValue();
    }

    @Override
    public boolean getUseGyro() {
        // Entry 129, the first gyroSettings value. It is not used by any derived accessor in this
        // class.
        return ((Boolean) this.useGyro.getValue(this, PROPERTIES[129])).booleanValue();
    }

    @Override
    public boolean getUseSLHeading() {
        return ((Boolean) this.useSLHeading.getValue(this, PROPERTIES[130])).booleanValue();
    }

    @Override
    public double getMinTimeDiffForHeadingReport() {
        // Entries 126 and 127 come from stepDetectionConfig, like stepLength (124) and
        // stepThreshold (125).
        return ((Number) this.minTimeDiffForHeadingReport.getValue(this, PROPERTIES[126])).doubleValue();
    }

    @Override
    public double getMinHeadingDiffForHeadingReport() {
        return ((Number) this.minHeadingDiffForHeadingReport.getValue(this, PROPERTIES[127])).doubleValue();
    }

    @Override
    public int getHeadingSwitcherTransitionSteps_android() {
        // Entry 121 is read as an int. The two switcher thresholds at 122 and 123 are doubles,
        // named in radians.
        return ((Number) this.headingSwitcherTransitionSteps_android.getValue(this, PROPERTIES[121])).intValue();
    }

    @Override
    public double getHeadingSwitcherThresholdToNavFilterInRad_android() {
        return ((Number) this.headingSwitcherThresholdToNavFilterInRad_android.getValue(this, PROPERTIES[122])).doubleValue();
    }

    @Override
    public double getHeadingSwitcherThresholdToMotionSensorInRad_android() {
        return ((Number) this.headingSwitcherThresholdToMotionSensorInRad_android.getValue(this, PROPERTIES[123])).doubleValue();
    }

    @Override
    public double getStepThreshold() {
        // Entry 125, from stepDetectionConfig.
        return ((Number) this.stepThreshold.getValue(this, PROPERTIES[125])).doubleValue();
    }

    @Override
    public double getMinStepIntervalInSec() {
        return ((Number) this.minStepIntervalInSec.getValue(this, PROPERTIES[128])).doubleValue();
    }

    @Override
    public double getStandingToWalkingStepFreqThreshold() {
        // Entries 101 to 104 hold the four step-frequency transition thresholds, each read as a
        // double from navFilterSettings2.
        return ((Number) this.standingToWalkingStepFreqThreshold.getValue(this, PROPERTIES[101])).doubleValue();
    }

    @Override
    public double getWalkingToStandingStepFreqThreshold() {
        return ((Number) this.walkingToStandingStepFreqThreshold.getValue(this, PROPERTIES[102])).doubleValue();
    }

    @Override
    public double getWalkingToRunningStepFreqThreshold() {
        return ((Number) this.walkingToRunningStepFreqThreshold.getValue(this, PROPERTIES[103])).doubleValue();
    }

    @Override
    public double getRunningToWalkingStepFreqThreshold() {
        return ((Number) this.runningToWalkingStepFreqThreshold.getValue(this, PROPERTIES[104])).doubleValue();
    }

    @Override
    public double getLambdaStepDetected() {
        // Entries 105 and 106 hold the lambdas for the step-detected and no-step cases.
        return ((Number) this.lambdaStepDetected.getValue(this, PROPERTIES[105])).doubleValue();
    }

    @Override
    public double getLambdaNoStep() {
        return ((Number) this.lambdaNoStep.getValue(this, PROPERTIES[106])).doubleValue();
    }

    @Override
    public double getStepLength() {
        // Entry 124, the first stepDetectionConfig value.
        return ((Number) this.stepLength.getValue(this, PROPERTIES[124])).doubleValue();
    }

    @Override
    public double getHeadingDiffFactor() {
        // The heading-diff getters read entries 23, 25 and 24 in that source order. Each index
        // matches its own delegate.
        return ((Number) this.headingDiffFactor.getValue(this, PROPERTIES[23])).doubleValue();
    }

    @Override
    public double getHeadingDiffExpFactor() {
        return ((Number) this.headingDiffExpFactor.getValue(this, PROPERTIES[25])).doubleValue();
    }

    @Override
    public double getHeadingDiffTerm() {
        return ((Number) this.headingDiffTerm.getValue(this, PROPERTIES[24])).doubleValue();
    }

    @Override
    public double getPressureUpdateIntervalTimeInSec() {
        // Entry 109, a time value in seconds by its name, returned unconverted.
        return ((Number) this.pressureUpdateIntervalTimeInSec.getValue(this, PROPERTIES[109])).doubleValue();
    }

    @Override
    public void setRadioReinitFloorThresh_android(double value) {
        // Writes entry 34, read by getRadioReinitFloorThresh_android.
        this.radioReinitFloorThresh_android.setValue(this, PROPERTIES[34], Double.valueOf(value));
    }

    public final void copyAllFrom(SdkSettings other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // Copies every setting regardless of other's modified flags, then copies the identity
        // fields. The modified flags on this side are whatever setValue leaves. copy() and
        // restore() clear the flags that should not be set.
        copyFrom(other, false);
    }

    @Override
    public void setUseInformativeScanCheck(boolean value) {
        // Writes entry 62, read by isUseInformativeScanCheck.
        this.isUseInformativeScanCheck.setValue(this, PROPERTIES[62], Boolean.valueOf(value));
    }

    @Override
    public double getHighMaxNetworkLimitInSec() {
        // Entries 147 to 150 hold the high and low network and background limits.
        // getHighSampleAgeSeconds, getHighLastSeenSeconds, getLowSampleAgeSeconds and
        // getLowLastSeenSeconds return them unchanged.
        return ((Number) this.highMaxNetworkLimitInSec.getValue(this, PROPERTIES[147])).doubleValue();
    }

    @Override
    public double getHighMaxBackgroundLimitInSec() {
        return ((Number) this.highMaxBackgroundLimitInSec.getValue(this, PROPERTIES[148])).doubleValue();
    }

    @Override
    public double getLowMaxNetworkLimitInSec() {
        return ((Number) this.lowMaxNetworkLimitInSec.getValue(this, PROPERTIES[149])).doubleValue();
    }

    @Override
    public double getLowMaxBackgroundLimitInSec() {
        return ((Number) this.lowMaxBackgroundLimitInSec.getValue(this, PROPERTIES[150])).doubleValue();
    }

    public final String getObjectId() {
        // Always the constant from construction, never the objectIdValue that fromMap loaded.
        return this.objectId;
    }

    public final SdkVersion getObjectVersion() {
        // Always the instance built at construction; a map's objectVersion goes to
        // objectVersionValue instead.
        return this.objectVersion;
    }

    public final boolean getLogToDB() {
        return ((Boolean) this.logToDB.getValue(this, PROPERTIES[18])).booleanValue();
    }

    public final double getStdToUncertaintyRadiusFactor() {
        return ((Number) this.stdToUncertaintyRadiusFactor.getValue(this, PROPERTIES[32])).doubleValue();
    }

    /**
     * Entry 44, returned by getWindowMin.
     */
    public final double getStdDevMin() {
        return ((Number) this.stdDevMin.getValue(this, PROPERTIES[44])).doubleValue();
    }

    /**
     * Entry 45, returned by getWindowMax.
     */
    public final double getStdDevMax() {
        return ((Number) this.stdDevMax.getValue(this, PROPERTIES[45])).doubleValue();
    }

    /**
     * Entry 87. The cast requires the stored object to be a NavFilterModule.
     */
    public final NavFilterModule getNavFilterModule() {
        return (NavFilterModule) this.navFilterModule.getValue(this, PROPERTIES[87]);
    }

    public final boolean hasModifiedValues() {
        List<ConfigParameter<Object>> allSettings = getAllSettings();
        // An empty list returns false here; the loop below would give the same answer, so this
        // only ends the call early.
        if (allSettings.isEmpty()) {
            return false;
        }
        for (ConfigParameter<Object> setting : allSettings) {
            // Returns at the first modified setting, so with a thousand settings where the second
            // is modified only two flags are read.
            if (setting.isModified()) {
                return true;
            }
        }
        return false;
    }

    public final void resetAll() {
        for (ConfigParameter<Object> setting : getAllSettings()) {
            // Passes mask 1, so by Kotlin's $default convention the false argument is ignored and
            // reset applies its own declared default for that first parameter.
            ConfigParameter.reset$default(setting, false, 1, null);
        }
    }

    public final SdkSettings copy() {
        // A fresh instance starts from its parameters' defaults before anything is copied in.
        SdkSettings output = new SdkSettings();
        // Copies every value and the identity fields. The loop below then clears the modified flag
        // wherever the source's flag is clear.
        output.copyFrom(this, false);
        // zip pairs the settings by position and stops at the shorter list. This relies on two
        // SdkSettings instances listing their settings in the same order, which holds since both
        // run the same field initializers.
        for (Object item : CollectionsKt.zip(getAllSettings(), output.getAllSettings())) {
            Pair pair = (Pair) item;
            ConfigParameter source = (ConfigParameter) pair.getFirst();
            ConfigParameter out = (ConfigParameter) pair.getSecond();
            // Only flags are cleared; values stay copied. A source setting that was modified keeps
            // whatever flag copyFrom left on its partner.
            if (!source.isModified()) {
                out.clearModified();
            }
        }
        return output;
    }

    @Override
    public int getRecursiveRelativeUpdateMinRadioThresh_android() {
        // Entries 73 and 74 finish the recursive-relative values started at 69. 73 is read as an
        // int, 74 as a double.
        return ((Number) this.recursiveRelativeUpdateMinRadioThresh_android.getValue(this, PROPERTIES[73])).intValue();
    }

    @Override
    public double getRecursiveRelativeUseEstimateStdDevThresh_android() {
        return ((Number) this.recursiveRelativeUseEstimateStdDevThresh_android.getValue(this, PROPERTIES[74])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfo_bleMeasVariance() {
        // Entries 75 to 80 are the Android negative-info model values. The ios variants are
        // separate delegates from navFilterSettings with no accessors here.
        return ((Number) this.radioLikelihoodModelsNegativeInfo_bleMeasVariance.getValue(this, PROPERTIES[75])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfo_radioReinitThresh() {
        return ((Number) this.radioLikelihoodModelsNegativeInfo_radioReinitThresh.getValue(this, PROPERTIES[76])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfo_radioReinitFloorThresh() {
        return ((Number) this.radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh.getValue(this, PROPERTIES[77])).doubleValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh() {
        return ((Number) this.radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh.getValue(this, PROPERTIES[78])).doubleValue();
    }

    @Override
    public int getRadioLikelihoodModelsNegativeInfo_minNrRadio() {
        return ((Number) this.radioLikelihoodModelsNegativeInfo_minNrRadio.getValue(this, PROPERTIES[79])).intValue();
    }

    @Override
    public double getRadioLikelihoodModelsNegativeInfo_radioMissingVariance() {
        return ((Number) this.radioLikelihoodModelsNegativeInfo_radioMissingVariance.getValue(this, PROPERTIES[80])).doubleValue();
    }

    @Override
    public boolean isReinitMeasureMinMse_normalizeWithNumParticles() {
        // Entry 81, a Boolean flag inside the negative-info block.
        return ((Boolean) this.isReinitMeasureMinMse_normalizeWithNumParticles.getValue(this, PROPERTIES[81])).booleanValue();
    }

    @Override
    public double getMinRadioMissingLevel() {
        return ((Number) this.minRadioMissingLevel.getValue(this, PROPERTIES[82])).doubleValue();
    }

    @Override
    public int getNavFilterSize() {
        // Entry 22, the first navFilterSettings2 value.
        return ((Number) this.navFilterSize.getValue(this, PROPERTIES[22])).intValue();
    }

    @Override
    public boolean getEnableBluetooth() {
        // Entry 1. isBeaconEnabled returns exactly this flag.
        return ((Boolean) this.enableBluetooth.getValue(this, PROPERTIES[1])).booleanValue();
    }

    @Override
    public double getTimeBetweenBackgroundChecksInSec() {
        // Entry 134. getTimerIntervalSeconds truncates it to whole seconds.
        return ((Number) this.timeBetweenBackgroundChecksInSec.getValue(this, PROPERTIES[134])).doubleValue();
    }

    @Override
    public int getBluetoothScanInterval() {
        // Entry 5, an int. getScanWindowMillis and getForegroundBeaconWindow both widen it to
        // long.
        return ((Number) this.bluetoothScanInterval.getValue(this, PROPERTIES[5])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundHighForWifiInSec() {
        // Entries 135 to 146 alternate between a double interval and an int repetition count for
        // each of the high, low and sleep modes, Wi-Fi before Bluetooth.
        return ((Number) this.scanIntervalInBackgroundHighForWifiInSec.getValue(this, PROPERTIES[135])).doubleValue();
    }

    @Override
    public double getScanIntervalInBackgroundHighForBTInSec() {
        return ((Number) this.scanIntervalInBackgroundHighForBTInSec.getValue(this, PROPERTIES[137])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundHighForWifi() {
        return ((Number) this.repetitionsInBackgroundHighForWifi.getValue(this, PROPERTIES[136])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundLowForWifiInSec() {
        return ((Number) this.scanIntervalInBackgroundLowForWifiInSec.getValue(this, PROPERTIES[139])).doubleValue();
    }

    @Override
    public double getScanIntervalInBackgroundLowForBTInSec() {
        return ((Number) this.scanIntervalInBackgroundLowForBTInSec.getValue(this, PROPERTIES[141])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundHighForBT() {
        return ((Number) this.repetitionsInBackgroundHighForBT.getValue(this, PROPERTIES[138])).intValue();
    }

    @Override
    public int getRepetitionsInBackgroundLowForWifi() {
        return ((Number) this.repetitionsInBackgroundLowForWifi.getValue(this, PROPERTIES[140])).intValue();
    }

    @Override
    public int getRepetitionsInBackgroundLowForBT() {
        return ((Number) this.repetitionsInBackgroundLowForBT.getValue(this, PROPERTIES[142])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundSleepForWifiInSec() {
        return ((Number) this.scanIntervalInBackgroundSleepForWifiInSec.getValue(this, PROPERTIES[143])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundSleepForWifi() {
        return ((Number) this.repetitionsInBackgroundSleepForWifi.getValue(this, PROPERTIES[144])).intValue();
    }

    @Override
    public double getScanIntervalInBackgroundSleepForBTInSec() {
        return ((Number) this.scanIntervalInBackgroundSleepForBTInSec.getValue(this, PROPERTIES[145])).doubleValue();
    }

    @Override
    public int getRepetitionsInBackgroundSleepForBT() {
        return ((Number) this.repetitionsInBackgroundSleepForBT.getValue(this, PROPERTIES[146])).intValue();
    }

    @Override
    public int getResampleInterval() {
        // Entry 26, read as an int.
        return ((Number) this.resampleInterval.getValue(this, PROPERTIES[26])).intValue();
    }

    @Override
    public void setRadioReinitGlobalThresh_android(double value) {
        // Writes entry 35, read by getRadioReinitGlobalThresh_android.
        this.radioReinitGlobalThresh_android.setValue(this, PROPERTIES[35], Double.valueOf(value));
    }

    @Override
    public double getMinEffectiveNumberOfParticles() {
        // Entry 31, backed by navFilterSettings2.getMinEffectiveNumber. The ios variant is a
        // separate delegate at entry 154.
        return ((Number) this.minEffectiveNumberOfParticles.getValue(this, PROPERTIES[31])).doubleValue();
    }

    @Override
    public void setImpactFactorForNegativeInfo(double value) {
        // Writes entry 61, read by getImpactFactorForNegativeInfo.
        this.impactFactorForNegativeInfo.setValue(this, PROPERTIES[61], Double.valueOf(value));
    }

    @Override
    public double getHorizontalTimeUpdateStdDev() {
        // Entries 110 and 111 hold the horizontal and vertical time-update standard deviations.
        return ((Number) this.horizontalTimeUpdateStdDev.getValue(this, PROPERTIES[110])).doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        // Reference equality short-circuits the list comparison, which otherwise walks every
        // setting.
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof accepts only SdkSettings itself. Anything else, null
        // included, is unequal.
        if (!(o instanceof SdkSettings)) {
            return false;
        }
        // List equality compares setting by setting with ConfigParameter.equals, so order matters.
        // Two instances with the same values therefore compare equal only because both list their
        // settings in the same order.
        return Intrinsics.areEqual(getAllSettings(), ((SdkSettings) o).getAllSettings());
    }

    @Override
    public double getVerticalTimeUpdateStdDev() {
        return ((Number) this.verticalTimeUpdateStdDev.getValue(this, PROPERTIES[111])).doubleValue();
    }

    @Override
    public double getEscalatorSpeed() {
        return ((Number) this.escalatorSpeed.getValue(this, PROPERTIES[112])).doubleValue();
    }

    @Override
    public double getStepLengthStdDev_android() {
        return ((Number) this.stepLengthStdDev_android.getValue(this, PROPERTIES[27])).doubleValue();
    }

    @Override
    public int hashCode() {
        // Uses the same list as equals, so instances equal by equals also hash alike. Because the
        // values can change, the hash changes when a setting does.
        return getAllSettings().hashCode();
    }

    @Override
    public boolean getUseStepDetect() {
        // Entry 9, from stepInsideSettings.
        return ((Boolean) this.useStepDetect.getValue(this, PROPERTIES[9])).booleanValue();
    }

    @Override
    public double getHeadingBiasProcessNoiseStdDev_android() {
        // The heading-bias getters read 118, 117, 119 and 120 in source order. Each index matches
        // its own delegate.
        return ((Number) this.headingBiasProcessNoiseStdDev_android.getValue(this, PROPERTIES[118])).doubleValue();
    }

    @Override
    public double getHeadingBiasProcessNoiseUniformRatio_android() {
        return ((Number) this.headingBiasProcessNoiseUniformRatio_android.getValue(this, PROPERTIES[117])).doubleValue();
    }

    @Override
    public double getHeadingBiasRadioProcessNoiseUniformRatio_android() {
        return ((Number) this.headingBiasRadioProcessNoiseUniformRatio_android.getValue(this, PROPERTIES[119])).doubleValue();
    }

    @Override
    public double getHeadingBiasRadioProcessNoiseStdDev_android() {
        return ((Number) this.headingBiasRadioProcessNoiseStdDev_android.getValue(this, PROPERTIES[120])).doubleValue();
    }

    @Override
    public boolean isEstimateHeadingBias_android() {
        return ((Boolean) this.isEstimateHeadingBias_android.getValue(this, PROPERTIES[8])).booleanValue();
    }

    @Override
    public boolean getUseHeading_android() {
        // Entry 7. isHeadingEnabled returns exactly this value.
        return ((Boolean) this.useHeading_android.getValue(this, PROPERTIES[7])).booleanValue();
    }

    @Override
    public double getHeadingStdDev_android() {
        return ((Number) this.headingStdDev_android.getValue(this, PROPERTIES[28])).doubleValue();
    }

    @Override
    public RadioEnableState getRadioEnableState() {
        // Entry 4, cast to RadioEnableState without conversion.
        return (RadioEnableState) this.radioEnableState.getValue(this, PROPERTIES[4]);
    }

    @Override
    public boolean isUsePressure() {
        return ((Boolean) this.isUsePressure.getValue(this, PROPERTIES[41])).booleanValue();
    }

    @Override
    public int getPosSmootherMaxUnfilterUpdates() {
        // Entries 92 to 96 are the position-smoother values: an int count, two lambdas, a distance
        // threshold and the method enum.
        return ((Number) this.posSmootherMaxUnfilterUpdates.getValue(this, PROPERTIES[92])).intValue();
    }

    @Override
    public double getPosSmootherLambdaStanding() {
        return ((Number) this.posSmootherLambdaStanding.getValue(this, PROPERTIES[93])).doubleValue();
    }

    @Override
    public String toString() {
        // collectionSizeOrDefault returns the list's size here, so the builder list is allocated
        // at its final capacity.
        List<String> lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(getAllSettings(), 10));
        for (ConfigParameter<Object> setting : getAllSettings()) {
            // String concatenation prints each value through toString, so a null value prints as
            // null and an enum by its toString.
            lines.add("  \"" + setting.getName() + "\" = " + setting.getValue());
        }
        // Limit -1 means nothing is truncated and the "..." marker never appears. For two settings
        // a and b the result reads Settings(allSettings = [ then one line per setting such as "a"
        // = 1, then ]).
        return "Settings(allSettings = [\n"
                + CollectionsKt.joinToString(lines, ",\n", "", "", -1, "...", null) + "\n])";
    }

    @Override
    public double getPosSmootherLambdaWalking() {
        return ((Number) this.posSmootherLambdaWalking.getValue(this, PROPERTIES[94])).doubleValue();
    }

    @Override
    public double getPosSmootherDistanceThreshold() {
        return ((Number) this.posSmootherDistanceThreshold.getValue(this, PROPERTIES[95])).doubleValue();
    }

    @Override
    public PositionSmootherMethod getPosSmootherMethod() {
        return (PositionSmootherMethod) this.posSmootherMethod.getValue(this, PROPERTIES[96]);
    }

    @Override
    public double getSimulatorTestJumpFactor() {
        return ((Number) this.simulatorTestJumpFactor.getValue(this, PROPERTIES[97])).doubleValue();
    }

    @Override
    public boolean isSimulatorTestJumpHeadingDependant() {
        return ((Boolean) this.isSimulatorTestJumpHeadingDependant.getValue(this, PROPERTIES[98])).booleanValue();
    }

    @Override
    public double getDeadEndDistanceThreshold() {
        return ((Number) this.deadEndDistanceThreshold.getValue(this, PROPERTIES[99])).doubleValue();
    }

    // TrackerConfig, derived from the Bluetooth switch, the Bluetooth scan interval (ms) and the
    // background settings (seconds, repetitions and limits).
    @Override
    public boolean isBeaconEnabled() {
        // The TrackerConfig view maps the Bluetooth switch and scan interval plus the background
        // values to tracker terms. Each getter reads its source on every call, so nothing is
        // cached.
        return getEnableBluetooth();
    }

    @Override
    public long getScanWindowMillis() {
        // Widens the int from entry 5 to long, so an interval of 1100 comes back as 1100L.
        return getBluetoothScanInterval();
    }

    @Override
    public long getForegroundBeaconWindow() {
        // Returns the same value as getScanWindowMillis. Both views change together when
        // bluetoothScanInterval changes.
        return getBluetoothScanInterval();
    }

    @Override
    public int getTimerIntervalSeconds() {
        // The (int) cast truncates toward zero, so 2.9 s gives 2. A NaN becomes 0, and a value
        // beyond int range becomes Integer.MAX_VALUE or MIN_VALUE.
        return (int) getTimeBetweenBackgroundChecksInSec();
    }

    @Override
    public int getHighWifiIntervalSeconds() {
        // Same truncation as getTimerIntervalSeconds, applied to entry 135.
        return (int) getScanIntervalInBackgroundHighForWifiInSec();
    }

    @Override
    public int getHighWifiBurstCount() {
        // Entry 136, returned as is.
        return getRepetitionsInBackgroundHighForWifi();
    }

    @Override
    public int getHighBeaconIntervalSeconds() {
        // Truncates entry 137 to whole seconds.
        return (int) getScanIntervalInBackgroundHighForBTInSec();
    }

    @Override
    public int getHighBeaconWindow() {
        // Returns the repetition count at entry 138 unchanged.
        return getRepetitionsInBackgroundHighForBT();
    }

    @Override
    public int getLowWifiIntervalSeconds() {
        // Truncates entry 139.
        return (int) getScanIntervalInBackgroundLowForWifiInSec();
    }

    @Override
    public int getLowWifiBurstCount() {
        return getRepetitionsInBackgroundLowForWifi();
    }

    @Override
    public int getLowBeaconIntervalSeconds() {
        // Truncates entry 141, and getLowBeaconWindow below returns entry 142.
        return (int) getScanIntervalInBackgroundLowForBTInSec();
    }

    @Override
    public int getLowBeaconWindow() {
        return getRepetitionsInBackgroundLowForBT();
    }

    @Override
    public int getSleepWifiIntervalSeconds() {
        // Truncates entry 143. The sleep-mode burst count is entry 144.
        return (int) getScanIntervalInBackgroundSleepForWifiInSec();
    }

    @Override
    public int getSleepWifiBurstCount() {
        return getRepetitionsInBackgroundSleepForWifi();
    }

    @Override
    public int getSleepBeaconIntervalSeconds() {
        // Truncates entry 145. The sleep-mode beacon window is the count at entry 146.
        return (int) getScanIntervalInBackgroundSleepForBTInSec();
    }

    @Override
    public int getSleepBeaconWindow() {
        return getRepetitionsInBackgroundSleepForBT();
    }

    @Override
    public double getHighSampleAgeSeconds() {
        // The four age and last-seen getters return the limit doubles without truncation, unlike
        // the interval getters above.
        return getHighMaxNetworkLimitInSec();
    }

    @Override
    public double getHighLastSeenSeconds() {
        return getHighMaxBackgroundLimitInSec();
    }

    @Override
    public double getLowSampleAgeSeconds() {
        return getLowMaxNetworkLimitInSec();
    }

    @Override
    public double getLowLastSeenSeconds() {
        return getLowMaxBackgroundLimitInSec();
    }

    /**
     * A copy to go back to with restore.
     */
    public final SdkSettings copySettings() {
        // Same result as copy(): values, identity fields and modified flags follow this instance.
        return copy();
    }

    /**
     * Takes every value and modified flag from saved.
     */
    public final void restore(SdkSettings saved) {
        Intrinsics.checkParameterIsNotNull(saved, "saved");
        // Copies every value and the identity fields first; the loop then corrects the flags.
        copyAllFrom(saved);
        List<ConfigParameter<Object>> own = getAllSettings();
        List<ConfigParameter<Object>> source = saved.getAllSettings();
        // Walks both lists by index. This relies on two SdkSettings instances listing the same
        // settings in the same order, which holds because both run the same field initializers.
        for (int i = 0; i < own.size(); i++) {
            // Flags are cleared only where saved's flag is clear, so after restore isModified on
            // this side matches saved for those settings.
            if (!source.get(i).isModified()) {
                own.get(i).clearModified();
            }
        }
    }

    /**
     * Brings the shared settings back to their defaults before an engine is built for a map, so
     * nothing set for an earlier map carries over.
     */
    public final void prepare() {
        // Every setting, including the gauss, motion and mapConfig parameters if getAllSettings
        // lists them, goes back to its default. The identity fields are left as they are.
        resetAll();
    }

    /**
     * Takes the values that the map's own settings (its settings.json) set.
     */
    public final void applyMapVersion(SdkSettings mapSettings) {
        // A null map leaves every value and both identity fields untouched.
        if (mapSettings != null) {
            // Only the settings the map changed are taken. For example, if the map modified just
            // numParticles, only numParticles changes here, but the identity fields always follow
            // the map, even when they are null.
            copyFrom(mapSettings, true);
        }
    }

    public final boolean isHeadingEnabled() {
        // Reads only the Android heading flag at entry 7; the plain useHeading entry at 6 has no
        // effect on this result.
        return getUseHeading_android();
    }

    public final double getHeadingOffset() {
        // Unboxes the stored Double. A null value would throw NullPointerException.
        return this.headingOffset.get();
    }

    public final double getAccelerometerScale() {
        return this.accelerometerScale.get();
    }

    public final boolean isPaused() {
        return this.paused.get();
    }

    public final MapConfig getMapConfig() {
        // Returns the stored MapConfig, STANDARD unless set or loaded. Text for it is parsed by
        // MapConfig.parse and written by MapConfig.name.
        return this.mapConfig.get();
    }

    private static <T> ConfigParameter<T> parameter(String key, T defaultValue, Class<T> type) {
        // Every parameter built here shares the single-category list and the
        // SimpleSerializeReference serializer. The parse lambda captures type, so text for
        // gaussOrder is parsed as Integer and text for paused as Boolean.
        return new ConfigParameter<>(key, defaultValue, type, CollectionUtils.singletonList(LogCategory.ANDROID),
                (Function1) SimpleSerializeReference.INSTANCE, text -> SimpleValueConverter.parseValue(text, type), null, CollectionUtils.emptyList());
    }

    // SdkContext: the radio settings under the names the estimator factories use, and the filter
    // tuning declared above.
    @Override
    public void setRadioResidualMethod(RadioResidualMethod method) {
        // Forwards to the Android setter, so only entry 11 changes and the ios residual method at
        // entry 10 is never touched.
        setRadioResidualMethod_android(method);
    }

    /**
     * Radios seen within recentlySeenBeaconTimeInSeconds count for a scan window.
     */
    @Override
    public ScanWindowConfig getScanWindowConfig() {
        // The bound method reference calls getRecentlySeenBeaconTimeInSeconds each time the config
        // is used. A value changed later is therefore seen without fetching a new config.
        return this::getRecentlySeenBeaconTimeInSeconds;
    }

    // NavStateConfig: the state machine counts steps (ticks) and scans against the navigation
    // filter's state settings.
    @Override
    public boolean isReinitEnabled() {
        // Ignores the local and floor switches. With global false and local true this still
        // returns false.
        return isGlobalReinitEnabled();
    }

    @Override
    public int getMinStableUpdates() {
        // Entry 46, the Android variant. The ios count at entry 47 is never read here.
        return getStepsToUnconfirmed_android();
    }

    @Override
    public int getTimeoutUpdates() {
        return getStepsToNoLocationAvailable();
    }

    @Override
    public double getWindowMin() {
        // Entry 44 reused as the window lower bound; getWindowMax below uses entry 45.
        return getStdDevMin();
    }

    @Override
    public double getWindowMax() {
        return getStdDevMax();
    }

    @Override
    public int getMaxNoLocationCount() {
        // Entry 86, the same value getNbrOfLocationNotAvailableThreshold returns.
        return getNbrOfLocationNotAvailableThreshold();
    }

    @Override
    public int getMaxFailedUpdates() {
        // Reuses the Wi-Fi reinit counter threshold at entry 50 as the failed-update limit.
        return getWifiReinitCounterThreshold();
    }

    @Override
    public boolean isFastMode() {
        // Unboxes the stored Boolean; set(fastMode) in the setter below boxes it again.
        return this.fastMode.get();
    }

    @Override
    public void setFastMode(boolean fastMode) {
        this.fastMode.set(fastMode);
    }

    @Override
    public double getGaussAmplitude() {
        return this.gaussAmplitude.get();
    }

    @Override
    public void setGaussAmplitude(double amplitude) {
        // The setter stores the value as given; no range is enforced in this class, so a negative
        // amplitude is accepted.
        this.gaussAmplitude.set(amplitude);
    }

    @Override
    public double getGaussSharpness() {
        return this.gaussSharpness.get();
    }

    @Override
    public void setGaussSharpness(double sharpness) {
        this.gaussSharpness.set(sharpness);
    }

    @Override
    public double getGaussOffset() {
        return this.gaussOffset.get();
    }

    @Override
    public void setGaussOffset(double offset) {
        this.gaussOffset.set(offset);
    }

    @Override
    public boolean getGaussClamping() {
        return this.gaussClamping.get();
    }

    @Override
    public void setGaussClamping(boolean clamping) {
        this.gaussClamping.set(clamping);
    }

    @Override
    public double getGaussRange() {
        return this.gaussRange.get();
    }

    @Override
    public void setGaussRange(double range) {
        this.gaussRange.set(range);
    }

    @Override
    public int getGaussOrder() {
        // Unboxes the stored Integer into the int the interface expects.
        return this.gaussOrder.get();
    }

    @Override
    public void setGaussOrder(int order) {
        this.gaussOrder.set(order);
    }

    /**
     * Holds no fields or methods; only the two constructors exist.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class SettingsFactory {
        /**
         * A singleton with no state; its methods are static, so the instance is never needed to
         * call them.
         */
        public static final SettingsFactory INSTANCE = new SettingsFactory();

        private SettingsFactory() {
        }

        /**
         * Starts from a new instance, so any setting the map does not name keeps its declared
         * default.
         */
        public static final SdkSettings fromMap(Map<String, String> keyValueMap) {
            Intrinsics.checkParameterIsNotNull(keyValueMap, "keyValueMap");
            SdkSettings settings = new SdkSettings();
            String objectId = keyValueMap.get("objectId");
            String objectVersionText = keyValueMap.get("objectVersion");
            // When the key is missing the version stays null, which disables the alias version
            // check below for every setting.
            SdkVersion objectVersion = objectVersionText != null ? new SdkVersion(objectVersionText) : null;
            for (ConfigParameter<Object> setting : settings.getAllSettings()) {
                // The setting's own name is looked up first, and a hit is parsed with
                // setValueFromString with no version check at all.
                String ownValue = keyValueMap.get(setting.getName());
                if (ownValue != null) {
                    setting.setValueFromString(ownValue);
                    // Skips the alias search, so when both the own name and a legacy name are
                    // present the own name always wins.
                    continue;
                }
                // Fall back to the first alias name present in the map.
                ParameterAlias alias = null;
                // Takes the first alias in getAliases() order whose legacy name is a key of the
                // map, even if a later alias is also present.
                for (ParameterAlias<Object> candidate : setting.getAliases()) {
                    if (keyValueMap.containsKey(candidate.getLegacySettingName())) {
                        alias = candidate;
                        break;
                    }
                }
                if (alias != null) {
                    String stringValue = keyValueMap.get(alias.getLegacySettingName());
                    // A key can be present with a null value in a Java map; then containsKey
                    // matched but get returns null, and the call below throws
                    // NullPointerException.
                    if (stringValue == null) {
                        Intrinsics.throwNpe();
                    }
                    SdkVersion paramVersion = alias.getSinceVersion();
                    // The alias value applies when the map has no version, when the alias has no
                    // sinceVersion, or when isCompatibleWith accepts the pair; otherwise the
                    // setting keeps its default.
                    if (objectVersion == null || paramVersion == null || objectVersion.isCompatibleWith(paramVersion)) {
                        // The alias's own handler converts the text, not setValueFromString, so a
                        // legacy name may use a different text format from the own name.
                        setting.setValue(alias.getHandler().invoke(stringValue));
                    }
                }
            }
            // Both identity fields are set after all settings, so they record what the map said
            // even if no setting matched.
            settings.setObjectIdValue(objectId);
            settings.setObjectVersionValue(objectVersion);
            return settings;
        }

        public static final String toJson(SdkSettings settings, boolean onlyModified) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            List<ConfigParameter<Object>> included = new ArrayList<>();
            // With onlyModified false every setting is written; with true, unmodified ones are
            // left out of both the own-name block and the alias block.
            for (ConfigParameter<Object> setting : settings.getAllSettings()) {
                if (!onlyModified || setting.isModified()) {
                    included.add(setting);
                }
            }
            List<String> params = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(included, 10));
            for (ConfigParameter<Object> setting : included) {
                // getJsonValue output is written unquoted, unlike the objectId line, so it must
                // already be valid JSON text such as a number, true or a quoted string.
                params.add("  \"" + setting.getName() + "\":" + setting.getJsonValue());
            }
            // Alias names and the groups' exported values come after the own names. A round trip
            // through fromJson therefore reads the own names and never needs these entries.
            Map<String, String> values = SdkSettings.valuesOf(settings, onlyModified);
            List<String> paramValues = new ArrayList<>(values.size());
            for (Map.Entry<String, String> entry : values.entrySet()) {
                paramValues.add("  \"" + entry.getKey() + "\":" + entry.getValue());
            }
            // The two identity lines always lead, so even with nothing modified the output holds
            // them. For one modified setting a with alias b and value 3, the body after them is
            // "a":3 then "b":3.
            return "{\n" + CollectionsKt.joinToString((Iterable) CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.listOf(new String[]{"  \"objectId\":\""
                    + settings.getObjectId() + "\"", "  \"objectVersion\":\"" + settings.getObjectVersion() + "\""}), (Iterable) params),
                    (Iterable) paramValues), (CharSequence) ",\n", "", "", -1, "...", null) + "\n}";
        }

        /**
         * Parses with JsonMapParser and hands the resulting map to fromMap. The rules there
         * apply to JSON input as well: the own name is read before any alias, and alias values
         * must pass the version check.
         */
        public static final SdkSettings fromJson(String json) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // Any parse error raised by parseMap propagates, and no instance is built.
            return fromMap(JsonMapParser.INSTANCE.parseMap(json));
        }
    }

    public static final class SettingsVersion {
        public static final SettingsVersion INSTANCE = new SettingsVersion();
        /**
         * Each getter returns the same shared instance on every call.
         */
        private static final SdkVersion SINCE_3_0_1 = new SdkVersion("3.0.1");
        private static final SdkVersion SINCE_3_1_0 = new SdkVersion("3.1.0");
        /**
         * A separate instance built from the same text as SINCE_3_1_0, so code that compares these
         * two by reference tells them apart.
         */
        private static final SdkVersion SINCE_3_1_0_B = new SdkVersion("3.1.0");
        private static final SdkVersion SINCE_3_3_0 = new SdkVersion("3.3.0");
        private static final SdkVersion SINCE_3_4_0 = new SdkVersion("3.4.0");
        private static final SdkVersion SINCE_3_4_2 = new SdkVersion("3.4.2");
        /**
         * The newest of these constants is still below the objectVersion constant held by each
         * SdkSettings instance.
         */
        private static final SdkVersion SINCE_3_4_3 = new SdkVersion("3.4.3");

        private SettingsVersion() {
        }

        public final SdkVersion getSince3_0_1() {
            return SINCE_3_0_1;
        }

        public final SdkVersion getSince3_1_0() {
            return SINCE_3_1_0;
        }

        public final SdkVersion getSince3_1_0_B() {
            return SINCE_3_1_0_B;
        }

        public final SdkVersion getSince3_3_0() {
            return SINCE_3_3_0;
        }

        public final SdkVersion getSince3_4_0() {
            return SINCE_3_4_0;
        }

        public final SdkVersion getSince3_4_2() {
            return SINCE_3_4_2;
        }

        public final SdkVersion getSince3_4_3() {
            return SINCE_3_4_3;
        }
    }
}
