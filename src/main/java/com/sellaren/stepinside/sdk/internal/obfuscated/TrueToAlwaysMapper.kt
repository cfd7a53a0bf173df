package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken

/**
 * A function that maps the true literal to [ParsedObjectKind.ALWAYS] and any other [String] to [ParsedObjectKind.NONE].
 */
internal object TrueToAlwaysMapper : (String) -> ParsedObjectKind {
    override fun invoke(value: String): ParsedObjectKind {
        // The comparison is exact and case-sensitive, so "TRUE", " true" and empty text all give
        // NONE.
        return if (value == JsonToken.VALUE_TRUE.asString()) ParsedObjectKind.ALWAYS else ParsedObjectKind.NONE
    }
}
