package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that extracts the key from the [NonDetectedRadiosUsage].
 */
internal object ValueKeyExtractor : (NonDetectedRadiosUsage) -> String {

    override fun invoke(value: NonDetectedRadiosUsage): String {
        // The result comes entirely from key(); the input cannot be null by its type.
        return value.key()
    }
}
