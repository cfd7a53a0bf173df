package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * A function that maps the true literal to [ParsedObjectKind.ALWAYS] and any other [String] to [ParsedObjectKind.NONE].
 */
internal object TrueToAlwaysMapper : (String) -> ParsedObjectKind {
    override fun invoke(value: String): ParsedObjectKind {
        // The comparison is exact and case-sensitive, so "TRUE", " true" and empty text all give
        // NONE.
        return if (value == JsonLiteral.VALUE_TRUE.stringValue()) ParsedObjectKind.ALWAYS else ParsedObjectKind.NONE
    }
}
