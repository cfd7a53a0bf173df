/*
 * Holds the Android navigation filter's tunable values as one SettingsGroup. They cover heading,
 * step frequency, radio reinitialization, negative radio information, the position state machine,
 * smoothing and outlier rejection. Every parameter is created while the group is constructed, so
 * ServerSettings.instance is read, and its motionSettings(), wifiSettings() and radioSettings()
 * are called, at that point, before any alias is used. Where two parameters read as a pair, such
 * as stdDevMin and stdDevMax, no validator given here ties them together, so each can be changed
 * alone. getOwnValues adds one extra entry that writes nonDetectedRadiosUsage back under the
 * server's boolean key.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Each property is one ConfigParameter built from its key string, a default value and the log
 * categories it is listed under. Some also carry a validator, URL aliases that read a key from a
 * server settings object, or string converters. The value type comes from the default literal, so
 * 200 makes an Int parameter and 200.0 would make a Double one.
 */
internal class AndroidNavFilterSettings: SettingsGroup() {

    /**
     * The literal 200 makes this an Int parameter, and no validator is given, unlike
     * resampleInterval further down. It is listed only under ANDROID.
     */
    val navFilterSize = ConfigParameter(
        "navFilterSize", 200,
        listOf(LogCategory.ANDROID))

    /**
     * The three headingDiff parameters share the categories ANDROID, IOS and HEADING. With
     * defaults, the factor and the exponent factor are both 1.0 and the term is 0.2. None has a
     * validator or an alias.
     */
    val headingDiffFactor = ConfigParameter(
        "headingDiffFactor", 1.0,
        listOf(LogCategory.ANDROID, LogCategory.IOS, LogCategory.HEADING))

    val headingDiffTerm = ConfigParameter(
        "headingDiffTerm", 0.2,
        listOf(LogCategory.ANDROID, LogCategory.IOS, LogCategory.HEADING))

    val headingDiffExpFactor = ConfigParameter(
        "headingDiffExpFactor", 1.0,
        listOf(LogCategory.ANDROID, LogCategory.IOS, LogCategory.HEADING))

    /**
     * The validator keeps the interval at 1 or more.
     */
    val resampleInterval = ConfigParameter(
        "resampleInterval", 5,
        listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.HEADING),
        validator = NumberValidators.atLeast(1))

    /**
     * The alias reads the server key without the "_android" suffix from the motion settings. The
     * lambda yields null when that key is absent.
     */
    val stepLengthStdDevAndroid = ConfigParameter(
            "stepLengthStdDev_android", 0.7,
            listOf(LogCategory.ANDROID, LogCategory.FREQUENT),
            validator = NumberValidators.negative<Double>(),
            urlAliases = listOf(UrlAlias("stepLengthStdDev", ServerSettings.instance.motionSettings()) { it["stepLengthStdDev"]?.asDouble }))

    /**
     * Reads the same motion settings object as stepLengthStdDev, but under the key
     * "headingStdDev". Its categories add HEADING to ANDROID and FREQUENT.
     */
    val headingStdDevAndroid = ConfigParameter(
            "headingStdDev_android", 0.5,
            listOf(LogCategory.ANDROID, LogCategory.HEADING, LogCategory.FREQUENT),
            validator = NumberValidators.negative<Double>(),
            urlAliases = listOf(UrlAlias("headingStdDev", ServerSettings.instance.motionSettings()) { it["headingStdDev"]?.asDouble }))

    /**
     * Defaults to 0.1, a tenth of minInitPositionStdDev's 1.0 just below. The two are separate
     * parameters, so changing one leaves the other where it was.
     */
    val initPositionStdDevForSubpath = ConfigParameter(
        "initPositionStdDevForSubpath", 0.1,
        listOf(LogCategory.ANDROID),
            validator = NumberValidators.negative<Double>())

    val minInitPositionStdDev = ConfigParameter(
            "minInitPositionStdDev", 1.0,
            listOf(LogCategory.ANDROID),
            validator = NumberValidators.negative<Double>())

    /**
     * The validator limits this to the range 0.0 to 1.0.
     */
    val minEffectiveNumber = ConfigParameter(
        "minEffectiveNumber", 0.9,
        listOf(LogCategory.ANDROID),
        validator = NumberValidators.inRange(0.0, 1.0))

    /**
     * Listed under both ANDROID and IOS, so the 1.25 default sits in the shared categories, not
     * only the Android one.
     */
    val stdToUncertaintyRadiusFactor = ConfigParameter(
            "stdToUncertaintyRadiusFactor", 1.25,
            listOf(LogCategory.ANDROID, LogCategory.IOS),
            validator = NumberValidators.negative<Double>())

    /**
     * The local key says "radio" but the alias reads "wifiReinitThresh" from the wifi settings.
     * The two floor and global thresholds below follow the same pattern.
     */
    val radioReinitThresholdAndroid = ConfigParameter(
            "radioReinitThresh_android", 0.9181,
            listOf(LogCategory.ANDROID, LogCategory.FREQUENT),
            urlAliases = listOf(UrlAlias("wifiReinitThresh", ServerSettings.instance.wifiSettings()) { it["wifiReinitThresh"]?.asDouble }))

    /**
     * Defaults to 1.275, the same as the global threshold below and above the plain threshold's
     * 0.9181. It is listed under RADIO, where the plain threshold is listed under FREQUENT.
     */
    val radioReinitFloorThreshAndroid = ConfigParameter(
            "radioReinitFloorThresh_android", 1.275,
            listOf(LogCategory.ANDROID, LogCategory.RADIO),
            urlAliases = listOf(UrlAlias("wifiReinitFloorThresh", ServerSettings.instance.wifiSettings()) { it["wifiReinitFloorThresh"]?.asDouble }))

    val radioReinitGlobalThreshAndroid = ConfigParameter(
            "radioReinitGlobalThresh_android", 1.275,
            listOf(LogCategory.ANDROID, LogCategory.RADIO),
            urlAliases = listOf(UrlAlias("wifiReinitGlobalThresh", ServerSettings.instance.wifiSettings()) { it["wifiReinitGlobalThresh"]?.asDouble }))

    /**
     * A Double from the 0.0 literal, so a server value of 1 would need to come through as 1.0 to
     * fit this type.
     */
    val minWifiLikelihood = ConfigParameter(
            "minWifiLikelihood", 0.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO),
            validator = NumberValidators.negative<Double>())

    /**
     * The default is negative (-100.0), and no validator is given, unlike minWifiLikelihood just
     * above.
     */
    val minWifiExpectedLevel = ConfigParameter(
            "minWifiExpectedLevel", -100.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.FREQUENT))

    /**
     * The Wi-Fi default 125.0 is larger than the Bluetooth default 80.0 below. Each is set on its
     * own, with no alias to a server key.
     */
    val wifiMeasurementVariance = ConfigParameter(
            "wifiMeasurementVariance", 125.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val bluetoothMeasurementVariance = ConfigParameter(
            "bluetoothMeasurementVariance", 80.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * An Int of 2. Compare minNrRadioForReinit further down, which defaults to 3.
     */
    val minNrWifi = ConfigParameter(
            "minNrWifi", 2,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.FREQUENT))

    /**
     * A Boolean parameter because its default is the literal true. Like every flag here, it has no
     * toString or fromString, unlike the enum parameters.
     */
    val usePressure = ConfigParameter(
            "usePressure", true,
            listOf(LogCategory.ANDROID))

    val allowNetworkMapBasedFloorTransitions = ConfigParameter(
            "allowNetworkMapBasedFloorTransitions", true,
            listOf(LogCategory.ANDROID))

    val usePartialWifi = ConfigParameter(
            "usePartialWifi", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * Defaults 1.5 here and 20.0 for stdDevMax, with no validator on either, so a changed value
     * can put stdDevMin above stdDevMax. Both are listed under NAVFILTER_OUTPUT.
     */
    val stdDevMin = ConfigParameter(
            "stdDevMin", 1.5,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT))

    val stdDevMax = ConfigParameter(
            "stdDevMax", 20.0,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT))

    /**
     * The Android and iOS parameters both alias the same server key "stepsToUnconfirmed". A server
     * value therefore sets both, even though their defaults differ (5 and 10).
     */
    val stepsToUnconfirmedAndroid = ConfigParameter(
            "stepsToUnconfirmed_android", 5,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT),
            urlAliases = listOf(UrlAlias("stepsToUnconfirmed", ServerSettings.instance.motionSettings()) { it["stepsToUnconfirmed"]?.asInt }))

    val stepsToUnconfirmedIos = ConfigParameter(
            "stepsToUnconfirmed_ios", 10,
            listOf(LogCategory.IOS, LogCategory.NAVFILTER_OUTPUT),
            urlAliases = listOf(UrlAlias("stepsToUnconfirmed", ServerSettings.instance.motionSettings()) { it["stepsToUnconfirmed"]?.asInt }))

    /**
     * Defaults to 10, twice the Android stepsToUnconfirmed default of 5 and equal to the iOS one.
     * No alias reads it from the server settings.
     */
    val stepsToNoLocationAvailable = ConfigParameter(
            "stepsToNoLocationAvailable", 10,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT))

    /**
     * The default 3 matches radioLikelihoodModelsNegativeInfo_minNrRadio below. They are separate
     * parameters, so changing one leaves the other at 3.
     */
    val minNrRadioForReinit = ConfigParameter(
            "minNrRadioForReinit", 3,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val wifiReinitCounterThreshold = ConfigParameter(
            "wifiReinitCounterThreshold", 2,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * Starts false, while the local, floor and global reinit enable flags below all start true.
     */
    val alwaysDoGlobalReinit = ConfigParameter(
            "alwaysDoGlobalReinit", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val localReinitEnabled = ConfigParameter(
            "localReinitEnabled", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val floorReinitEnabled = ConfigParameter(
            "floorReinitEnabled", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val globalReinitEnabled = ConfigParameter(
            "globalReinitEnabled", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val preventReinitInWeakRegions = ConfigParameter(
            "preventReinitInWeakRegions", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * Stored by enum name. valueOf is case-sensitive and throws IllegalArgumentException for a
     * name that is not a RadioLikelihoodModelType constant. The other enum parameters here convert
     * the same way.
     */
    val radioLikelihoodModelsType = ConfigParameter(
            "radioLikelihoodModelsType", RadioLikelihoodModelType.GAUSS,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP),
            toString = { it.name },
            fromString = { RadioLikelihoodModelType.valueOf(it) })

    /**
     * Starts true, while nonDetectedRadiosUsage just below starts at NONE.
     */
    val useDetectedRadios = ConfigParameter(
            "useDetectedRadios", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * The alias turns the server's boolean "useNonDetectedRadios" into this enum. A boolean can
     * only express ALWAYS or NONE, so REINIT and UNDEFINED can only come from the enum-name form.
     */
    val nonDetectedRadiosUsage = ConfigParameter<NonDetectedRadiosUsage>(
            "nonDetectedRadiosUsage", NonDetectedRadiosUsage.NONE,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP),
            toString = { it.name },
            fromString = { NonDetectedRadiosUsage.valueOf(it) },
            urlAliases = listOf(UrlAlias("useNonDetectedRadios", ServerSettings.instance.radioSettings()) { params ->
                params["useNonDetectedRadios"]?.let {
                    // Only a JSON boolean true gives ALWAYS. A string "true", a number, false or a
                    // JSON null all give NONE. If the key is absent, let is skipped and the alias
                    // yields null.
                    if (it.isJsonPrimitive && it.asJsonPrimitive.isBoolean && it.asBoolean)
                        NonDetectedRadiosUsage.ALWAYS
                    else
                        NonDetectedRadiosUsage.NONE
                }
            }))

    /**
     * A Double because of the 10.0 literal, so a fractional time such as 2.5 seconds can be held.
     */
    val recentlySeenBeaconTimeInSeconds = ConfigParameter(
            "recentlySeenBeaconTimeInSeconds", 10.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val numNeverSeenBeaconsIgnoredForNegInfo = ConfigParameter(
            "numNeverSeenBeaconsIgnoredForNegInfo", 2,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val impactFactorForNegativeInfo = ConfigParameter(
            "impactFactorForNegativeInfo", 1.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val useInformativeScanCheck = ConfigParameter(
            "useInformativeScanCheck", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * An Int of 10, paired in name with useInformativeScanCheck above, which starts false.
     */
    val nonInformativeScansThreshold = ConfigParameter(
            "nonInformativeScansThreshold", 10,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * The four scanMeasure parameters have defaults 1.1, 0.5, 0.4 and -90.0. Only the last is
     * negative, and none has a validator.
     */
    val scanMeasureGridFactor = ConfigParameter(
            "scanMeasureGridFactor", 1.1,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val scanMeasureRelativeGridWildcardThreshold = ConfigParameter(
            "scanMeasureRelativeGridWildcardThreshold", 0.5,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val scanMeasureInformativeThreshold = ConfigParameter(
            "scanMeasureInformativeThreshold", 0.4,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val scanMeasureInformativeLevel = ConfigParameter(
            "scanMeasureInformativeLevel", -90.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * The 0.0 literal makes this a Double parameter, even though its key counts nanoseconds.
     */
    val radioScanBufferTimeThresholdInNanosAndroid = ConfigParameter(
            "radioScanBufferTimeThresholdInNanos_android", 0.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * The six recursiveRelative parameters default to 0.1, 0.3, 1.0, 0.3, an Int of 5 and 0.2. The
     * use-estimate threshold 0.2 is below the update threshold 0.3.
     */
    val recursiveRelativeProcessNoiseStdDevAndroid = ConfigParameter(
            "recursiveRelativeProcessNoiseStdDev_android", 0.1,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val recursiveRelativeMeasurementNoiseStdDevAndroid = ConfigParameter(
            "recursiveRelativeMeasurementNoiseStdDev_android", 0.3,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val recursiveRelativeInitialStdDevAndroid = ConfigParameter(
            "recursiveRelativeInitialStdDev_android", 1.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val recursiveRelativeUpdateStdDevThreshAndroid = ConfigParameter(
            "recursiveRelativeUpdateStdDevThresh_android", 0.3,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val recursiveRelativeUpdateMinRadioThreshAndroid = ConfigParameter(
            "recursiveRelativeUpdateMinRadioThresh_android", 5,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val recursiveRelativeUseEstimateStdDevThreshAndroid = ConfigParameter(
            "recursiveRelativeUseEstimateStdDevThresh_android", 0.2,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * Separate from bluetoothMeasurementVariance: this negative-info BLE variance defaults to
     * 15.0, and that one to 80.0.
     */
    val radioLikelihoodModelsNegativeInfoBleMeasVariance = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_bleMeasVariance", 15.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * These negative-info thresholds default below zero (-1.35 and -1.4175...), while the plain
     * radio reinit thresholds above are positive (0.9181 and 1.275).
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitThresh = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_radioReinitThresh", -1.35,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * The floor and global negative-info thresholds share one default, just as the plain floor and
     * global thresholds share 1.275.
     */
    val radioLikelihoodModelsNegativeInfoRadioReinitFloorThresh = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_radioReinitFloorThresh", -1.4175000000000002,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val radioLikelihoodModelsNegativeInfoRadioReinitGlobalThresh = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_radioReinitGlobalThresh", -1.4175000000000002,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val radioLikelihoodModelsNegativeInfoMinNrRadio = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_minNrRadio", 3,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * Defaults to 40.0, below both the Wi-Fi 125.0 and the Bluetooth 80.0 measurement variances.
     */
    val radioLikelihoodModelsNegativeInfoRadioMissingVariance = ConfigParameter(
            "radioLikelihoodModelsNegativeInfo_radioMissingVariance", 40.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val reinitMeasureMinMseNormalizeWithNumParticles = ConfigParameter(
            "reinitMeasureMinMse_normalizeWithNumParticles", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    /**
     * Defaults to -75.0, higher than scanMeasureInformativeLevel's -90.0 and
     * minWifiExpectedLevel's -100.0.
     */
    val minRadioMissingLevel = ConfigParameter(
            "minRadioMissingLevel", -75.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO, LogCategory.DETECT_OUTSIDE_MAP))

    val useRadioConversion = ConfigParameter(
        "useRadioConversion", true,
        listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * The three STATE_MACHINE parameters default to 0.9, 20.0 and an Int of 10.
     * posStdDevThreshold's 20.0 equals stdDevMax's default, but the two are set apart.
     */
    val floorNrProbabilityThreshold = ConfigParameter(
            "floorNrProbabilityThreshold", 0.9,
            listOf(LogCategory.ANDROID, LogCategory.STATE_MACHINE))

    val posStdDevThreshold = ConfigParameter(
            "posStdDevThreshold", 20.0,
            listOf(LogCategory.ANDROID, LogCategory.STATE_MACHINE))

    val nbrOfLocationNotAvailableThreshold = ConfigParameter(
            "nbrOfLocationNotAvailableThreshold", 10,
            listOf(LogCategory.ANDROID, LogCategory.STATE_MACHINE))

    /**
     * Stored by constant name, so "ORIGINAL" reads back as the default, while "original" makes
     * valueOf throw.
     */
    val navFilterModule = ConfigParameter(
            "navFilterModule", NavFilterModule.ORIGINAL,
            listOf(LogCategory.ANDROID, LogCategory.FREQUENT),
            toString = { it.name },
            fromString = { NavFilterModule.valueOf(it) })

    /**
     * Listed under DEBUGGING as well as ANDROID and NAVFILTER_OUTPUT, and it starts false.
     */
    val alwaysNotifySdkDelegatesWithLocation = ConfigParameter(
            "alwaysNotifySdkDelegatesWithLocation", false,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT, LogCategory.DEBUGGING))

    /**
     * Defaults to -10.0. The positive and negative diff thresholds below mirror each other at 30.0
     * and -30.0, but they are set independently, so changing one does not move the other.
     */
    val outlierRejectionMaxThreshold = ConfigParameter(
            "outlierRejectionMaxThreshold", -10.0,
            listOf(LogCategory.ANDROID, LogCategory.OUTLIER_REJECTION))

    val outlierRejectionMaxPosDiffThreshold = ConfigParameter(
            "outlierRejectionMaxPosDiffThreshold", 30.0,
            listOf(LogCategory.ANDROID, LogCategory.OUTLIER_REJECTION))

    val outlierRejectionMaxNegDiffThreshold = ConfigParameter(
            "outlierRejectionMaxNegDiffThreshold", -30.0,
            listOf(LogCategory.ANDROID, LogCategory.OUTLIER_REJECTION))

    /**
     * The four posSmoother values up to the distance threshold are listed under IOS too. The
     * standing lambda 0.25 is a third of the walking lambda 0.75.
     */
    val posSmootherMaxUnfilterUpdates = ConfigParameter(
            "posSmootherMaxUnfilterUpdates", 3,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT, LogCategory.IOS))

    val posSmootherLambdaStanding = ConfigParameter(
            "posSmootherLambdaStanding", 0.25,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT, LogCategory.IOS))

    val posSmootherLambdaWalking = ConfigParameter(
            "posSmootherLambdaWalking", 0.75,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT, LogCategory.IOS))

    val posSmootherDistanceThreshold = ConfigParameter(
            "posSmootherDistanceThreshold", 10.0,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT, LogCategory.IOS))

    /**
     * Unlike the four posSmoother values above, this is not listed under IOS. It is stored by
     * name, so "LAMBDA_FILTER" reads back, while "lambda_filter" throws.
     */
    val posSmootherMethod = ConfigParameter(
            "posSmootherMethod", PositionSmootherMethod.LAMBDA_FILTER,
            listOf(LogCategory.ANDROID, LogCategory.NAVFILTER_OUTPUT),
            toString = { it.name },
            fromString = { PositionSmootherMethod.valueOf(it) })

    /**
     * The jump factor 0.25 is listed only under ANDROID, while its heading-dependant flag below
     * adds RADIO.
     */
    val simulatorTestJumpFactor = ConfigParameter(
            "simulatorTestJumpFactor", 0.25,
            listOf(LogCategory.ANDROID))

    val simulatorTestJumpHeadingDependant = ConfigParameter(
            "simulatorTestJumpHeadingDependant", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * The dead-end distance 0.5 and the soft factor 0.75 below are both shared with IOS.
     */
    val deadEndDistanceThreshold = ConfigParameter(
            "deadEndDistanceThreshold", 0.5,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    val softDeadEndFactor = ConfigParameter(
            "softDeadEndFactor", 0.75,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    /**
     * With the defaults, walking starts at 1.0 but ends only below 0.5. A frequency between the
     * two does not switch state in either direction on its own.
     */
    val standingToWalkingStepFreqThreshold = ConfigParameter(
            "standingToWalkingStepFreqThreshold", 1.0,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    val walkingToStandingStepFreqThreshold = ConfigParameter(
            "walkingToStandingStepFreqThreshold", 0.5,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    /**
     * As with the pair above, the running thresholds leave a band between 2.0 and 2.5.
     */
    val walkingToRunningStepFreqThreshold = ConfigParameter(
            "walkingToRunningStepFreqThreshold", 2.5,
            listOf(LogCategory.ANDROID))

    val runningToWalkingStepFreqThreshold = ConfigParameter(
            "runningToWalkingStepFreqThreshold", 2.0,
            listOf(LogCategory.ANDROID))

    /**
     * With defaults, lambdaNoStep's 0.99 is nearer to 1.0 than lambdaStepDetected's 0.75.
     */
    val lambdaStepDetected = ConfigParameter(
            "lambdaStepDetected", 0.75,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    val lambdaNoStep = ConfigParameter(
            "lambdaNoStep", 0.99,
            listOf(LogCategory.ANDROID, LogCategory.IOS))

    val interpolateWithLevelFloor = ConfigParameter(
            "interpolateWithLevelFloor", false,
            listOf(LogCategory.ANDROID))

    val useAdaptiveStepLength = ConfigParameter(
            "useAdaptiveStepLength", true,
            listOf(LogCategory.ANDROID))

    /**
     * The pressure interval 1.0 and the horizontal and vertical time-update deviations 0.3 and 0.1
     * are Doubles listed under RADIO.
     */
    val pressureUpdateIntervalTimeInSec = ConfigParameter(
            "pressureUpdateIntervalTimeInSec", 1.0,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val horizontalTimeUpdateStdDev = ConfigParameter(
            "horizontalTimeUpdateStdDev", 0.3,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val verticalTimeUpdateStdDev = ConfigParameter(
            "verticalTimeUpdateStdDev", 0.1,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    /**
     * Defaults to 0.75, the same number as posSmootherLambdaWalking and softDeadEndFactor, but not
     * linked to either.
     */
    val escalatorSpeed = ConfigParameter(
            "escalatorSpeed", 0.75,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val useQboostingForPressureFilter = ConfigParameter(
            "useQboostingForPressureFilter", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val lowerRadioWeightsAtElevator = ConfigParameter(
            "lowerRadioWeightsAtElevator", true,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val allowLoopBackOnCurrentLink = ConfigParameter(
            "allowLoopBackOnCurrentLink", false,
            listOf(LogCategory.ANDROID, LogCategory.RADIO))

    val minNodeDistThreshold = ConfigParameter(
            "minNodeDistThreshold", 1.0,
            listOf(LogCategory.ANDROID, LogCategory.IOS),
            validator = NumberValidators.negative<Double>())

    /**
     * Both the uniform ratio and the deviation default to 0.02. The radio variants below use 0.0
     * and 0.14.
     */
    val headingBiasProcessNoiseUniformRatioAndroid = ConfigParameter(
            "headingBiasProcessNoiseUniformRatio_android", 0.02,
            listOf(LogCategory.ANDROID, LogCategory.HEADING))

    val headingBiasProcessNoiseStdDevAndroid = ConfigParameter(
            "headingBiasProcessNoiseStdDev_android", 0.02,
            listOf(LogCategory.ANDROID, LogCategory.HEADING))

    val headingBiasRadioProcessNoiseUniformRatioAndroid = ConfigParameter(
            "headingBiasRadioProcessNoiseUniformRatio_android", 0.0,
            listOf(LogCategory.IOS, LogCategory.HEADING))

    val headingBiasRadioProcessNoiseStdDevAndroid = ConfigParameter(
            "headingBiasRadioProcessNoiseStdDev_android", 0.14,
            listOf(LogCategory.IOS, LogCategory.HEADING))

    /**
     * An Int of 10 steps, used alongside the two switcher thresholds below.
     */
    val headingSwitcherTransitionStepsAndroid = ConfigParameter(
            "headingSwitcherTransitionSteps_android", 10,
            listOf(LogCategory.ANDROID, LogCategory.HEADING))

    /**
     * With defaults, the threshold here is smaller than the one for switching to the motion
     * sensor. Per their keys, both are in radians.
     */
    val headingSwitcherThresholdToNavFilterInRadAndroid = ConfigParameter(
            "headingSwitcherThresholdToNavFilterInRad_android", 1.2217304763960306,
            listOf(LogCategory.ANDROID, LogCategory.HEADING))

    val headingSwitcherThresholdToMotionSensorInRadAndroid = ConfigParameter(
            "headingSwitcherThresholdToMotionSensorInRad_android", 1.4835298641951802,
            listOf(LogCategory.ANDROID, LogCategory.HEADING))

    // Also reports nonDetectedRadiosUsage under its boolean "useNonDetectedRadios" key.
    override fun getOwnValues(onlyModified: Boolean): List<Pair<String, String?>> {
        // A new list on each call. It holds at most one entry, the boolean-key form built below.
        val ownValues = ArrayList<Pair<String, String?>>()
        // With onlyModified false the entry is always added. With it true, the entry is added only
        // when nonDetectedRadiosUsage has been changed.
        if (!onlyModified || nonDetectedRadiosUsage.isModified) {
            // The value is read once, so every branch below sees the same enum constant.
            nonDetectedRadiosUsage.value.let {
                // Nullable, because UNDEFINED has no boolean string and yields null.
                val value: String? =
                    when (it) {
                        // NONE and REINIT both map to "false". Read back through the alias,
                        // "false" becomes NONE, so a REINIT value does not survive that round
                        // trip.
                        NonDetectedRadiosUsage.NONE -> "false"
                        NonDetectedRadiosUsage.REINIT -> "false"
                        NonDetectedRadiosUsage.ALWAYS -> "true"
                        // UNDEFINED has no boolean form. The pair is still added, with a null
                        // value.
                        NonDetectedRadiosUsage.UNDEFINED -> null
                    }
                // The entry uses the alias key, not "nonDetectedRadiosUsage", so it lines up with
                // what the server alias reads.
                ownValues.add("useNonDetectedRadios" to value)
            }
        }

        // The list is empty when onlyModified is true and the parameter is unmodified.
        return ownValues
    }
}
