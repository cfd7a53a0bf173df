package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;

/**
 * A function with no arguments, as Kotlin's lambdas are passed to this code.
 */
public interface Callback<R> extends Function0<R> {
    default R get() {
        return invoke();
    }
}
