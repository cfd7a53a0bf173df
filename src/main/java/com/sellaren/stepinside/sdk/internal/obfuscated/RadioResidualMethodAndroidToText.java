/*
 * Writes radioResidualMethod_android values as RadioResidualMethod.parsingName(), the text form
 * the paired from-text converter hands to RadioResidualMethod.parse.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RadioResidualMethodAndroidToText extends Lambda<String> implements Function1<RadioResidualMethod, String> {
    public static final RadioResidualMethodAndroidToText INSTANCE = new RadioResidualMethodAndroidToText();

    RadioResidualMethodAndroidToText() {
        super(1);
    }

    @Override
    public final String invoke(RadioResidualMethod radioResidualMethod) {
        // No argument check comes first here, so a null method fails at this call with
        // NullPointerException.
        String parsingName = radioResidualMethod.parsingName();
        Preconditions.checkNotNullExpressionValue(parsingName, "it.parsingName()");
        return parsingName;
    }
}
