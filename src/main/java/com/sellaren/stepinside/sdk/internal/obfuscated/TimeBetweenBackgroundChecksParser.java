/*
 * Reads timeBetweenBackgroundChecksInSec text as a Double with SimpleValueConverter.parseValue,
 * after Preconditions.checkParameter. invoke casts its argument to String, and BackgroundSettings
 * defaults this period to 10.0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimeBetweenBackgroundChecksParser extends Lambda implements Function1 {
    public static final TimeBetweenBackgroundChecksParser INSTANCE = new TimeBetweenBackgroundChecksParser();

    public TimeBetweenBackgroundChecksParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, Double.class);
    }
}
