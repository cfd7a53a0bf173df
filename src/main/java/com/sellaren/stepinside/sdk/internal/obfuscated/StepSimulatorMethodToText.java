/*
 * Writes stepSimulatorMethod values: the argument is checked first, then its parsingName() is
 * returned after a not-null check. Of the method to-text converters, this one alone checks its
 * argument.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StepSimulatorMethodToText extends Lambda<String> implements Function1<StepSimulatorMethod, String> {
    public static final StepSimulatorMethodToText INSTANCE = new StepSimulatorMethodToText();

    StepSimulatorMethodToText() {
        super(1);
    }

    @Override
    public final String invoke(StepSimulatorMethod stepSimulatorMethod) {
        Preconditions.checkNotNullParameter(stepSimulatorMethod, "");
        String parsingName = stepSimulatorMethod.parsingName();
        Preconditions.checkNotNullExpressionValue(parsingName, "it.parsingName()");
        return parsingName;
    }
}
