/*
 * Maps a StepUpdaterMethodIos value to the string its parsingName method returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StepUpdaterMethodToString : Function1<StepUpdaterMethodIos, String> by {
    it.parsingName()
}
