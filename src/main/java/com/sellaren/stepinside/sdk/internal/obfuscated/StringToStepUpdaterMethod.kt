/*
 * Delegates conversion of the string to StepUpdaterMethodIos.parse and returns its result.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

internal object StringToStepUpdaterMethod : Function1<String, StepUpdaterMethodIos> by {
    StepUpdaterMethodIos.parse(it)
}
