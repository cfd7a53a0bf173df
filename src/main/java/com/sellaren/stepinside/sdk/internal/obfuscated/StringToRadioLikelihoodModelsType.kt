/*
 * Delegates conversion of the string to RadioLikelihoodModelsTypeIos.parse and returns its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToRadioLikelihoodModelsType : Function1<String, RadioLikelihoodModelsTypeIos> by {
    RadioLikelihoodModelsTypeIos.parse(it)
}
