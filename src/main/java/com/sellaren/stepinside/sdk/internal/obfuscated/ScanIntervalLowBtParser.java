/*
 * Reads scanIntervalInBackgroundLowForBTInSec text as a Double through
 * SimpleValueConverter.parseValue, after Preconditions.checkParameter. The BackgroundSettings
 * parameter it serves defaults to 30.0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanIntervalLowBtParser extends Lambda implements Function1 {
    public static final ScanIntervalLowBtParser INSTANCE = new ScanIntervalLowBtParser();

    public ScanIntervalLowBtParser() {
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
