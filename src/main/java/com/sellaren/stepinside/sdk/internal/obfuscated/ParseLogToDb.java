/*
 * A one-argument Kotlin function object that turns a text value into a Boolean through
 * SimpleValueConverter; INSTANCE is a shared instance.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParseLogToDb extends Lambda implements Function1 {
    public static final ParseLogToDb INSTANCE = new ParseLogToDb();

    public ParseLogToDb() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts its argument, so a non-String argument throws
        // ClassCastException.
        return invoke((String) o);
    }

    public final Object invoke(String str) {
        Preconditions.checkNotNullParameter(str, "");
        return SimpleValueConverter.parseValue(str, Boolean.class);
    }
}
