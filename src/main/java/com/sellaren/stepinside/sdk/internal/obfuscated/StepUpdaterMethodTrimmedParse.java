/*
 * Parser for the legacy stepUpdaterMethod alias: Kotlin trim removes leading and trailing
 * whitespace before StepUpdaterMethod.parse, so "\tname " is parsed as "name".
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class StepUpdaterMethodTrimmedParse extends Lambda<StepUpdaterMethod> implements Function1<String, StepUpdaterMethod> {
    public static final StepUpdaterMethodTrimmedParse INSTANCE = new StepUpdaterMethodTrimmedParse();

    StepUpdaterMethodTrimmedParse() {
        super(1);
    }

    @Override
    public final StepUpdaterMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return StepUpdaterMethod.parse(StringsKt.trim(str).toString());
    }
}
