/*
 * Turns repetitionsInBackgroundLowForWifi text into an Integer via SimpleValueConverter.parseValue
 * and returns it as Object for the untyped invoke. The matching BackgroundSettings parameter
 * defaults to 2 repetitions.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RepetitionsLowWifiParser extends Lambda implements Function1 {
    public static final RepetitionsLowWifiParser INSTANCE = new RepetitionsLowWifiParser();

    public RepetitionsLowWifiParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return parse((String) o);
    }

    public final Object parse(String it) {
        Preconditions.checkParameter(it, "it");
        return SimpleValueConverter.parseValue(it, Integer.class);
    }
}
