/*
 * Maps a RadioLikelihoodModelsTypeIos value to the string its parsingName method returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object RadioLikelihoodModelsTypeToString : Function1<RadioLikelihoodModelsTypeIos, String> by {
    it.parsingName()
}
