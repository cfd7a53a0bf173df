/*
 * From-text converter for stepSimulatorMethod: after the argument check, the text goes to
 * StepSimulatorMethod.parse, and the result passes through checkNotNullExpressionValue before it
 * is returned.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StepSimulatorMethodFromText extends Lambda<StepSimulatorMethod> implements Function1<String, StepSimulatorMethod> {
    public static final StepSimulatorMethodFromText INSTANCE = new StepSimulatorMethodFromText();

    StepSimulatorMethodFromText() {
        super(1);
    }

    @Override
    public final StepSimulatorMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        StepSimulatorMethod parse = StepSimulatorMethod.parse(str);
        Preconditions.checkNotNullExpressionValue(parse, "StepSimulatorMethod.parse(it)");
        return parse;
    }
}
