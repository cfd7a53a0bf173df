/*
 * Declares the navigation filter's tunable settings as one SettingsGroup whose properties are
 * ConfigParameter instances, each created when the group is constructed. Every entry passes the
 * same eight arguments in the same order: a storage key, a default value, the Java class of that
 * value, a list of LogCategory tags, a serializer to String, a parser from String, a validator
 * slot that is usually null, and a list of ParameterAlias entries. In each entry the parser reads
 * back the form the serializer writes; for example, 2.toString() gives "2" and "2".toInt() gives
 * 2. The group's one override, getOwnValues, reports a single extra key/value pair. That pair is
 * built from the RSSI filter's missed-detection parameter, under the key that parameter lists as
 * its alias.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.BACKGROUND
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.DEBUGGING
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.DEPRECATED
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.DETECT_OUTSIDE_MAP
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.FREQUENT
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.HEADING
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.IOS
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.NAVFILTER_OUTPUT
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.RADIO
import com.sellaren.stepinside.sdk.internal.obfuscated.LogCategory.STATE_MACHINE

/**
 * The SettingsGroup constructor runs before these property initializers, so code reached from it
 * cannot use these properties yet. getOwnValues reads one of them, so it is only usable once
 * construction has finished.
 */
class NavFilterSettings : SettingsGroup() {

    /**
     * The default is a fresh BeaconRegionHolder, and values pass through its toString and
     * BeaconRegionHolder.fromString. Changing either side changes how already stored strings are
     * read. ::class.java is used here because the value is an ordinary class, not a Kotlin
     * primitive.
     */
    val monitoredRegions = ConfigParameter(
        "monitoredRegions",
        BeaconRegionHolder(),
        BeaconRegionHolder::class.java,
        listOf(IOS, RADIO, BACKGROUND),
        { it.toString() },
        { BeaconRegionHolder.fromString(it) },
        null,
        emptyList()
    )

    /**
     * This entry has the same shape as monitoredRegions, but for RangedRegions. Its tag list
     * carries FREQUENT where monitoredRegions carries BACKGROUND.
     */
    val rangedRegions = ConfigParameter(
        "rangedRegions",
        RangedRegions(),
        RangedRegions::class.java,
        listOf(IOS, RADIO, FREQUENT),
        { it.toString() },
        { RangedRegions.fromString(it) },
        null,
        emptyList()
    )

    /**
     * The stored key is "p2", not the property name. Renaming the property leaves the key alone,
     * but editing the string breaks existing values stored under "p2". The same applies to
     * minEffectiveNumberOfParticlesIos and "p6".
     */
    val numParticles = ConfigParameter(
        "p2",
        400,
        Int::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val minInitPositionStd = ConfigParameter(
        "minInitPositionStd",
        5.0,
        Double::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minEffectiveNumberOfParticlesIos = ConfigParameter(
        "p6",
        0.9,
        Double::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val stepLengthStdDevBTSim = ConfigParameter(
        "stepLengthStdDevBTSim",
        1.5,
        Double::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minNrRadio_ios = ConfigParameter(
        "minNrRadio_ios",
        2,
        Int::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * This entry and radioReinitGlobalThresh_ios below are separate Double entries under IOS and
     * RADIO, with defaults 0.61 and 0.9737. Overriding one leaves the other at its own value.
     */
    val radioReinitThresh_ios = ConfigParameter(
        "radioReinitThresh_ios",
        0.61,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val radioReinitGlobalThresh_ios = ConfigParameter(
        "radioReinitGlobalThresh_ios",
        0.9737,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * reinitThreshold and nrRadioForReinit are Int entries, while maxPosStdDevForReinit is a
     * Double entry. A stored "3.5" therefore loads for the Double entry but throws for either Int
     * entry.
     */
    val reinitThreshold = ConfigParameter(
        "reinitThreshold",
        3,
        Int::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val nrRadioForReinit = ConfigParameter(
        "nrRadioForReinit",
        2,
        Int::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val maxPosStdDevForReinit = ConfigParameter(
        "maxPosStdDevForReinit",
        30.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxRssiThreshold = ConfigParameter(
        "maxRssiThreshold",
        -30.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxDiffRssiThreshold = ConfigParameter(
        "maxDiffRssiThreshold",
        20.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * This is the only alias in the group built without a version argument; ParameterAlias takes
     * just the key and a parser here. Its key, maxMissedDetectionForUseInReinit, is the same
     * string getOwnValues writes, so the two strings must be changed together.
     */
    val rssiFilterMaxMissedDetection_ios = ConfigParameter(
        "rssiFilterMaxMissedDetection_ios",
        2,
        Int::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toInt() },
        null,
        listOf(ParameterAlias("maxMissedDetectionForUseInReinit", { it.toInt() }))
    )

    val rssiFilterRssiFloor_ios = ConfigParameter(
        "rssiFilterRssiFloor_ios",
        -120.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val rssiFilterLambdaDetection_ios = ConfigParameter(
        "rssiFilterLambdaDetection_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val rssiFilterLambdaNonDetection_ios = ConfigParameter(
        "rssiFilterLambdaNonDetection_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Boolean entries parse with String.toBoolean, which returns true only for "true" in any
     * letter case. Text such as "yes" or "1" yields false, not an error. For this default-true
     * flag, such a stored value therefore turns the flag off.
     */
    val useLambdaFilter = ConfigParameter(
        "useLambdaFilter",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * The default here is false, so a stored value that toBoolean does not read as true gives the
     * same result as leaving the flag unset.
     */
    val turnHeadingEstimateTowardsLink = ConfigParameter(
        "turnHeadingEstimateTowardsLink",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val btMeasToUnconfirmed = ConfigParameter(
        "btMeasToUnconfirmed",
        4,
        Int::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val stdDevMaxUnconfirmed = ConfigParameter(
        "stdDevMaxUnconfirmed",
        20.0,
        Double::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val disturbanceIndicatorThreshold = ConfigParameter(
        "disturbanceIndicatorThreshold",
        10.0,
        Double::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The alias key floorNrPropabilityThresholdForConfirmed differs from the main key in one
     * letter, so a text search for either spelling finds only one of the two strings. Keep both
     * strings as written. The alias version comes from
     * SdkVersions.registry.floorProbabilityAliasVersion(), which is called once when this property
     * is initialized.
     */
    val floorNrProbabilityThresholdForConfirmed = ConfigParameter(
        "floorNrProbabilityThresholdForConfirmed",
        0.9,
        Double::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        listOf(
            ParameterAlias(
                "floorNrPropabilityThresholdForConfirmed",
                SdkVersions.registry.floorProbabilityAliasVersion(),
                { it.toDouble() }
            )
        )
    )

    val nbrOfLocationNotAvailableThreshold_ios = ConfigParameter(
        "nbrOfLocationNotAvailableThreshold_ios",
        10,
        Int::class.javaObjectType,
        listOf(IOS, STATE_MACHINE),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * This flag and useFiltRssiForReinit below are separate entries with opposite defaults, false
     * here and true there. Each one must be set on its own.
     */
    val useFiltRssiInPFUpdate = ConfigParameter(
        "useFiltRssiInPFUpdate",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useFiltRssiForReinit = ConfigParameter(
        "useFiltRssiForReinit",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val nMaxMissedDisturbanceIndicatorCalc = ConfigParameter(
        "nMaxMissedDisturbanceIndicatorCalc",
        6,
        Int::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    /**
     * This entry and useHeadingInMeasUpdate below carry DEPRECATED in their tag lists. Apart from
     * that tag, they are built, serialized and parsed exactly like the other Boolean entries.
     */
    val useHeadingInTimeUpdate = ConfigParameter(
        "useHeadingInTimeUpdate",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, HEADING, DEPRECATED),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useHeadingInMeasUpdate = ConfigParameter(
        "useHeadingInMeasUpdate",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, HEADING, DEPRECATED),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useHeading_ios = ConfigParameter(
        "useHeading_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * maxLocationUncertaintyRadius (25.0) and minLocationUncertaintyRadius (1.5) are independent
     * entries. No code here compares them, so overriding one does not adjust or check the other.
     */
    val maxLocationUncertaintyRadius = ConfigParameter(
        "maxLocationUncertaintyRadius",
        25.0,
        Double::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minLocationUncertaintyRadius = ConfigParameter(
        "minLocationUncertaintyRadius",
        1.5,
        Double::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val initPosStdDevForSubpath = ConfigParameter(
        "initPosStdDevForSubpath",
        0.5,
        Double::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val radioMeasurementVariance = ConfigParameter(
        "radioMeasurementVariance",
        125.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minRadioExpectedLevel = ConfigParameter(
        "minRadioExpectedLevel",
        -100.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minRadioLikelihood = ConfigParameter(
        "minRadioLikelihood",
        0.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val defaultLevelFloor = ConfigParameter(
        "defaultLevelFloor",
        -150.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * Because this is a Double entry, fractional overrides such as "0.8" parse. An Int entry would
     * throw on the same string.
     */
    val btUpdateInterval = ConfigParameter(
        "btUpdateInterval",
        1.3,
        Double::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minNbrOfUsedRadioForConfirmed = ConfigParameter(
        "minNbrOfUsedRadioForConfirmed",
        2,
        Int::class.javaObjectType,
        listOf(IOS, RADIO, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val useGenericBleChannel = ConfigParameter(
        "useGenericBleChannel",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO, DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useIbeaconsChannel = ConfigParameter(
        "useIbeaconsChannel",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO, DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val usePosSmoother = ConfigParameter(
        "usePosSmoother",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, NAVFILTER_OUTPUT),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val stickToNodeIfSameLink = ConfigParameter(
        "stickToNodeIfSameLink",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * This entry and every radio entry after it, down to minRadioMissingLevel_ios, carry the same
     * three tags: IOS, RADIO and DETECT_OUTSIDE_MAP.
     */
    val useDetectedRadios_ios = ConfigParameter(
        "useDetectedRadios_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useNonDetectedRadios_ios = ConfigParameter(
        "useNonDetectedRadios_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val ignoreNeverSeenRadios_ios = ConfigParameter(
        "ignoreNeverSeenRadios_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val recentlySeenBeaconTimeInSeconds_ios = ConfigParameter(
        "recentlySeenBeaconTimeInSeconds_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios = ConfigParameter(
        "radioLikelihoodModelsNegativeInfo_bleMeasVariance_ios",
        15.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The default -1.35 is negative, unlike the 0.61 default of radioReinitThresh_ios. The
     * validator slot is null, so any parsed Double, negative or not, is passed through as read.
     */
    val radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios = ConfigParameter(
        "radioLikelihoodModelsNegativeInfo_radioReinitThresh_ios",
        -1.35,
        Double::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val radioLikelihoodModelsNegativeInfo_minNrRadio_ios = ConfigParameter(
        "radioLikelihoodModelsNegativeInfo_minNrRadio_ios",
        3,
        Int::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios = ConfigParameter(
        "radioLikelihoodModelsNegativeInfo_radioMissingVariance_ios",
        40.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val minRadioMissingLevel_ios = ConfigParameter(
        "minRadioMissingLevel_ios",
        -85.0,
        Double::class.javaObjectType,
        listOf(IOS, RADIO, DETECT_OUTSIDE_MAP),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val alwaysNotifySdkDelegatesWithLocationIos = ConfigParameter(
        "alwaysNotifySdkDelegatesWithLocationIos",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val useRadioConversionIos = ConfigParameter(
        "useRadioConversionIos",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, RADIO),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val logCoreNavFilterState = ConfigParameter(
        "logCoreNavFilterState",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, DEBUGGING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * Enum entries serialize with name and parse with valueOf, so the stored form is the
     * constant's exact name. Renaming RadioLikelihoodModelType.GAUSS changes how existing stored
     * values are read. A name that is unknown or differs in letter case makes valueOf throw
     * IllegalArgumentException.
     */
    val radioLikelihoodModelsType_ios = ConfigParameter(
        "radioLikelihoodModelsType_ios",
        RadioLikelihoodModelType.GAUSS,
        RadioLikelihoodModelType::class.java,
        listOf(IOS, DETECT_OUTSIDE_MAP),
        { it.name },
        { RadioLikelihoodModelType.valueOf(it) },
        null,
        emptyList()
    )

    /**
     * The seed is an Int entry. A stored value outside Int range, such as "3000000000", throws
     * NumberFormatException when parsed rather than wrapping around.
     */
    val seed = ConfigParameter(
        "seed",
        0,
        Int::class.javaObjectType,
        listOf(IOS),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val estimateHeadingBias_ios = ConfigParameter(
        "estimateHeadingBias_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val headingBiasProcessNoiseUniformRatio_ios = ConfigParameter(
        "headingBiasProcessNoiseUniformRatio_ios",
        0.02,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingBiasProcessNoiseStdDev_ios = ConfigParameter(
        "headingBiasProcessNoiseStdDev_ios",
        0.02,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The two radio heading-bias noise entries default to 0.0 and 0.14. The two entries above them
     * both default to 0.02, so the pairs differ even though their names match apart from "Radio".
     */
    val headingBiasRadioProcessNoiseUniformRatio_ios = ConfigParameter(
        "headingBiasRadioProcessNoiseUniformRatio_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingBiasRadioProcessNoiseStdDev_ios = ConfigParameter(
        "headingBiasRadioProcessNoiseStdDev_ios",
        0.14,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingSwitcherTransitionSteps_ios = ConfigParameter(
        "headingSwitcherTransitionSteps_ios",
        10,
        Int::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    // 70 degrees in radians
    val headingSwitcherThresholdToNavFilterInRad_ios = ConfigParameter(
        "headingSwitcherThresholdToNavFilterInRad_ios",
        1.2217304763960306,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    // 85 degrees in radians
    val headingSwitcherThresholdToMotionSensorInRad_ios = ConfigParameter(
        "headingSwitcherThresholdToMotionSensorInRad_ios",
        1.4835298641951802,
        Double::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val headingAvailableOnlyOnNavFilterHeading_ios = ConfigParameter(
        "headingAvailableOnlyOnNavFilterHeading_ios",
        false,
        Boolean::class.javaObjectType,
        listOf(IOS, HEADING),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    /**
     * This entry and every one after it, down to sleepTimeBackgroundLow_ios, share exactly the
     * tags IOS and BACKGROUND.
     */
    val maxDistanceForSteady_ios = ConfigParameter(
        "maxDistanceForSteady_ios",
        2.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val posFilterLambdaForSteady_ios = ConfigParameter(
        "posFilterLambdaForSteady_ios",
        0.3,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxFilteredDistanceForSteady_ios = ConfigParameter(
        "maxFilteredDistanceForSteady_ios",
        1.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val posStdDevFactorForSteady_ios = ConfigParameter(
        "posStdDevFactorForSteady_ios",
        1.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val maxPosStdDevForSteady_ios = ConfigParameter(
        "maxPosStdDevForSteady_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val requireLocationConfirmedForSteady_ios = ConfigParameter(
        "requireLocationConfirmedForSteady_ios",
        true,
        Boolean::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toBoolean() },
        null,
        emptyList()
    )

    val settledCounterThreshold_ios = ConfigParameter(
        "settledCounterThreshold_ios",
        6,
        Int::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val settledCounterDecreaseSize_ios = ConfigParameter(
        "settledCounterDecreaseSize_ios",
        3,
        Int::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toInt() },
        null,
        emptyList()
    )

    val insideTimeThreshold_ios = ConfigParameter(
        "insideTimeThreshold_ios",
        300.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * The four sleep-time entries default to 0.0, 0.0, 5.0 and 30.0, in the order foreground,
     * background high, background medium and background low.
     */
    val sleepTimeForeground_ios = ConfigParameter(
        "sleepTimeForeground_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val sleepTimeBackgroundHigh_ios = ConfigParameter(
        "sleepTimeBackgroundHigh_ios",
        0.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val sleepTimeBackgroundMedium_ios = ConfigParameter(
        "sleepTimeBackgroundMedium_ios",
        5.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    val sleepTimeBackgroundLow_ios = ConfigParameter(
        "sleepTimeBackgroundLow_ios",
        30.0,
        Double::class.javaObjectType,
        listOf(IOS, BACKGROUND),
        { it.toString() },
        { it.toDouble() },
        null,
        emptyList()
    )

    /**
     * This is one of only two entries in the group whose validator slot holds
     * NumberValidators.rejectNegative<Double>() instead of null; the other is headingStdDev_ios.
     * Its alias, stepLengthStdDev, is the main key without the _ios suffix.
     */
    val stepLengthStdDev_ios = ConfigParameter(
        "stepLengthStdDev_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(IOS, FREQUENT),
        { it.toString() },
        { it.toDouble() },
        NumberValidators.rejectNegative<Double>(),
        listOf(
            ParameterAlias(
                "stepLengthStdDev",
                SdkVersions.registry.stdDevAliasVersion(),
                { it.toDouble() }
            )
        )
    )

    /**
     * This entry uses the same stdDevAliasVersion() as stepLengthStdDev_ios, but the registry is
     * called separately for each alias. Both aliases hold whatever that call returns while the
     * group is being constructed.
     */
    val headingStdDev_ios = ConfigParameter(
        "headingStdDev_ios",
        0.5,
        Double::class.javaObjectType,
        listOf(IOS, FREQUENT),
        { it.toString() },
        { it.toDouble() },
        NumberValidators.rejectNegative<Double>(),
        listOf(
            ParameterAlias(
                "headingStdDev",
                SdkVersions.registry.stdDevAliasVersion(),
                { it.toDouble() }
            )
        )
    )

    /**
     * This enum entry follows the same name/valueOf round trip as radioLikelihoodModelsType_ios.
     * Renaming HEADING_AND_DISTANCE_DEPENDENT_UPDATE therefore changes how stored strings are
     * read.
     */
    val stepUpdaterMethod_ios = ConfigParameter(
        "stepUpdaterMethod_ios",
        StepUpdaterMethod.HEADING_AND_DISTANCE_DEPENDENT_UPDATE,
        StepUpdaterMethod::class.java,
        listOf(IOS),
        { it.name },
        { StepUpdaterMethod.valueOf(it) },
        null,
        emptyList()
    )

    // Also reports the RSSI filter's missed detection limit under its legacy key
    override fun getOwnValues(onlyIfSet: Boolean): List<Pair<String, String>> {
        // The list starts empty. When onlyIfSet is true and the parameter has not been set, the
        // method returns an empty list, not null.
        val entriesAttributes = ArrayList<Pair<String, String>>()
        // With onlyIfSet false, the pair is added unconditionally. With onlyIfSet true, it is
        // added only when isSet() is true. For example, on a fresh group with no override,
        // onlyIfSet = true gives an empty list, while onlyIfSet = false gives one pair holding
        // whatever get() returns.
        if (!onlyIfSet || rssiFilterMaxMissedDetection_ios.isSet()) {
            // The key is the alias string, not the parameter's own key
            // rssiFilterMaxMissedDetection_ios. get() already yields an Int, so toInt() leaves it
            // unchanged; a value of 2 is written as "2".
            entriesAttributes.add(
                "maxMissedDetectionForUseInReinit" to rssiFilterMaxMissedDetection_ios.get().toInt().toString()
            )
        }
        // The list holds at most one pair, because this override adds no other parameter of this
        // group.
        return entriesAttributes
    }
}
