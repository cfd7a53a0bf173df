package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that extracts the parsing name from the [RadioLikelihoodModelsType].
 */
internal object RadioModelNameExtractor : (RadioLikelihoodModelsType) -> String {

    override fun invoke(value: RadioLikelihoodModelsType): String {
        // The result comes entirely from parsingName; the input cannot be null by its type.
        return value.parsingName()
    }
}
