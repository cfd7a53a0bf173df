/*
 * Main from-text converter for radioResidualMethod_android: after the argument check, the text
 * goes unchanged to RadioResidualMethod.parse, so unlike the trimmed alias parser, surrounding
 * whitespace reaches it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RadioResidualMethodAndroidFromText extends Lambda<RadioResidualMethod> implements Function1<String, RadioResidualMethod> {
    public static final RadioResidualMethodAndroidFromText INSTANCE = new RadioResidualMethodAndroidFromText();

    RadioResidualMethodAndroidFromText() {
        super(1);
    }

    @Override
    public final RadioResidualMethod invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return RadioResidualMethod.parse(str);
    }
}
