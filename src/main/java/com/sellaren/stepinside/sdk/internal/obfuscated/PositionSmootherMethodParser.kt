package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses a [PositionSmootherMethod] from a [String].
 */
internal object PositionSmootherMethodParser : (String) -> PositionSmootherMethod {

    override fun invoke(value: String): PositionSmootherMethod {
        // Any handling of unknown or empty text is left to PositionSmootherMethod.parse.
        return PositionSmootherMethod.parse(value)
    }
}
