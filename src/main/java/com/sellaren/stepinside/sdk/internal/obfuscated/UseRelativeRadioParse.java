/*
 * Maps the legacy useRelativeRadio flag of the iOS parameter to a residual method: only text equal
 * to Jackson's VALUE_TRUE token, "true", gives RELATIVE; "false", "TRUE", " true" or anything else
 * gives STANDARD.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UseRelativeRadioParse extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final UseRelativeRadioParse INSTANCE = new UseRelativeRadioParse();

    UseRelativeRadioParse() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return Preconditions.areEqual(str, JsonToken.VALUE_TRUE.asString()) ? RadioResidualMethod.RELATIVE : RadioResidualMethod.STANDARD;
    }
}
