/*
 * Orders ConfigParameter elements by key with Kotlin's null-safe compareValues; a
 * non-ConfigParameter element fails the cast.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SettingKeyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((ConfigParameter) t).getKey(), ((ConfigParameter) t2).getKey());
    }
}
