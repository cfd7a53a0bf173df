/*
 * Writes stepUpdaterMethod_android values as parsingName(), checked for null before returning.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StepUpdaterMethodToText extends Lambda<String> implements Function1<StepUpdaterMethod, String> {
    public static final StepUpdaterMethodToText INSTANCE = new StepUpdaterMethodToText();

    StepUpdaterMethodToText() {
        super(1);
    }

    @Override
    public final String invoke(StepUpdaterMethod stepUpdaterMethod) {
        // No argument check precedes this call, so a null method throws NullPointerException.
        String parsingName = stepUpdaterMethod.parsingName();
        Preconditions.checkNotNullExpressionValue(parsingName, "it.parsingName()");
        return parsingName;
    }
}
