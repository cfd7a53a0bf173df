package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Throws NumberFormatException on non-numeric text; "1e3" gives 1000.0, boxed as Any?.
 */
internal object StringToPrimitiveDoubleParser1 : Function1<String, Any?> by { s -> s.toDouble() }
