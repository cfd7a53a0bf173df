/*
 * Declares the step-detection and heading-report parameters of a SettingsGroup. Each one is a
 * ConfigParameter with a string key, a Double default and the log categories it is reported under.
 * Four of the five also carry a validator built by NumberValidators.negative.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Settings for step detection and heading reporting.
 */
internal class StepDetectionConfig : SettingsGroup() {
    /**
     * The key string, not the property name, is what identifies this setting, so renaming the
     * property leaves the key unchanged.
     */
    val stepLength = ConfigParameter(
        key = "stepLength",
        default = 0.70,
        logCategories = listOf(LogCategory.ANDROID, LogCategory.STEP_DETECT),
        validator = NumberValidators.negative<Double>()
    )

    val stepThreshold = ConfigParameter(
        key = "stepThreshold",
        default = 0.12,
        logCategories = listOf(LogCategory.ANDROID, LogCategory.FREQUENT, LogCategory.STEP_DETECT, LogCategory.IOS),
        validator = NumberValidators.negative<Double>()
    )

    val minTimeDiffForHeadingReport = ConfigParameter(
        key = "minTimeDiffForHeadingReport",
        default = 0.1,
        logCategories = listOf(
            LogCategory.ANDROID, LogCategory.HEADING,
            LogCategory.STEP_DETECT, LogCategory.NAVFILTER_OUTPUT
        ),
        validator = NumberValidators.negative<Double>()
    )

    val minHeadingDiffForHeadingReport = ConfigParameter(
        key = "minHeadingDiffForHeadingReport",
        default = 0.05,
        logCategories = listOf(
            LogCategory.ANDROID, LogCategory.HEADING,
            LogCategory.STEP_DETECT, LogCategory.NAVFILTER_OUTPUT
        ),
        validator = NumberValidators.negative<Double>()
    )

    /**
     * Named in seconds, and declared without a validator, unlike the four parameters above.
     */
    val minStepIntervalInSec = ConfigParameter(
        key = "minStepIntervalInSec",
        default = 0.32,
        logCategories = listOf(LogCategory.ANDROID, LogCategory.STEP_DETECT)
    )
}
