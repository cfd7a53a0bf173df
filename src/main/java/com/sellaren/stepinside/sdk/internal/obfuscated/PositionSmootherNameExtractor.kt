package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that extracts the parsing name from the [PositionSmootherMethod].
 */
internal object PositionSmootherNameExtractor : (PositionSmootherMethod) -> String {

    override fun invoke(value: PositionSmootherMethod): String {
        // The result comes entirely from parsingName; the input cannot be null by its type.
        return value.parsingName()
    }
}
