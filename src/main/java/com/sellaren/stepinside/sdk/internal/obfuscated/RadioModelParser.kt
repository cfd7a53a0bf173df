package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that parses a [RadioLikelihoodModelsType] from a [String].
 */
internal object RadioModelParser : (String) -> RadioLikelihoodModelsType {

    override fun invoke(value: String): RadioLikelihoodModelsType {
        // Any handling of unknown or empty text is left to RadioLikelihoodModelsType.parse.
        return RadioLikelihoodModelsType.parse(value)
    }
}
