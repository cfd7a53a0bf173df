/*
 * Main parser for stepUpdaterMethod_android: the text goes untrimmed to StepUpdaterMethod.parse,
 * and unlike the simulator converter, the result is returned without a further check.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StepUpdaterMethodFromText extends Lambda<StepUpdaterMethod> implements Function1<String, StepUpdaterMethod> {
    public static final StepUpdaterMethodFromText INSTANCE = new StepUpdaterMethodFromText();

    StepUpdaterMethodFromText() {
        super(1);
    }

    @Override
    public final StepUpdaterMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return StepUpdaterMethod.parse(str);
    }
}
