package com.sellaren.stepinside.sdk.internal.obfuscated

import com.fasterxml.jackson.core.JsonToken

/**
 * A function that maps the true literal to [NonDetectedRadiosUsage.ALWAYS] and any other [String] to [NonDetectedRadiosUsage.NONE].
 */
internal object TrueToAlwaysMapper : (String) -> NonDetectedRadiosUsage {
    override fun invoke(value: String): NonDetectedRadiosUsage {
        // The comparison is exact and case-sensitive, so "TRUE", " true" and empty text all give
        // NONE.
        return if (value == JsonToken.VALUE_TRUE.asString()) NonDetectedRadiosUsage.ALWAYS else NonDetectedRadiosUsage.NONE
    }
}
