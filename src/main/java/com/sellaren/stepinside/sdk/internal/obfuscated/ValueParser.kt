package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses a [NonDetectedRadiosUsage] from a [String].
 */
internal object ValueParser : (String) -> NonDetectedRadiosUsage {
    override fun invoke(value: String): NonDetectedRadiosUsage {
        // Any handling of unknown or empty text is left to NonDetectedRadiosUsage.parse.
        return NonDetectedRadiosUsage.parse(value)
    }
}
