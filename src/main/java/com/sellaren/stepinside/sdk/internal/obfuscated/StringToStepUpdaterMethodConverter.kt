/*
 * Passes the string to SimpleValueConverter.parseValue with StepUpdaterMethodIos as the target
 * class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

object StringToStepUpdaterMethodConverter : Function1<String, Any?> by { s ->
    SimpleValueConverter.parseValue(s, StepUpdaterMethodIos::class.java)
}
