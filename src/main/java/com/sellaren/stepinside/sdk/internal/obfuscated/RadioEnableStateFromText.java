/*
 * Reads radioEnableState from text by building a new RadioEnableState with the no-argument
 * constructor and filling it through fromJson. Each call returns a fresh object, so callers never
 * share a parsed state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RadioEnableStateFromText extends Lambda<RadioEnableState> implements Function1<String, RadioEnableState> {
    public static final RadioEnableStateFromText INSTANCE = new RadioEnableStateFromText();

    RadioEnableStateFromText() {
        super(1);
    }

    @Override
    public final RadioEnableState invoke(String str) {
        try {
            Preconditions.checkNotNullParameter(str, "");
            RadioEnableState radioEnableState = new RadioEnableState();
            radioEnableState.fromJson(str);
            return radioEnableState;
        } catch (Throwable thrown) {
            // Whatever fromJson throws, checked or not, propagates unchanged; sneakyThrow never
            // returns, and the throw keyword is only there for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
