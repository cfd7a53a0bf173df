/*
 * Parser for the legacy radioResidualMethod alias of the iOS parameter: leading and trailing
 * whitespace is trimmed before RadioResidualMethod.parse, so " name " is parsed as "name".
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class RadioResidualMethodIosTrimmedParse extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final RadioResidualMethodIosTrimmedParse INSTANCE = new RadioResidualMethodIosTrimmedParse();

    RadioResidualMethodIosTrimmedParse() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return RadioResidualMethod.parse(StringsKt.trim((CharSequence) str).toString());
    }
}
