/*
 * Converts setting values between text and the boxed types Integer, Boolean, Double and Long.
 * parseValue reads a string into the requested type, and simpleSerialize writes a value back as
 * text.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleValueConverter {
    public static final <T> T parseValue(String str, Class<T> cls) {
        Object valueOf;
        Intrinsics.checkParameterIsNotNull(str, "string");
        Intrinsics.checkParameterIsNotNull(cls, "targetType");
        if (Intrinsics.areEqual(cls, Integer.class)) {
            // Integer and Long go through parseDouble and truncate toward zero, so "3.9" gives 3
            // and "1e3" gives 1000; non-numeric text throws NumberFormatException.
            valueOf = Integer.valueOf((int) Double.parseDouble(str));
        } else if (Intrinsics.areEqual(cls, Boolean.class)) {
            // Any text other than a case-insensitive "true" yields false rather than an error.
            valueOf = Boolean.valueOf(Boolean.parseBoolean(str));
        } else if (Intrinsics.areEqual(cls, Double.class)) {
            valueOf = Double.valueOf(Double.parseDouble(str));
        } else if (Intrinsics.areEqual(cls, Long.class)) {
            valueOf = Long.valueOf((long) Double.parseDouble(str));
        } else {
            throw new IllegalArgumentException("unsupported target type: " + cls);
        }
        return (T) valueOf;
    }

    public static final <T> String simpleSerialize(T t) {
        if (t instanceof String) {
            // Strings are wrapped in double quotes; other accepted types use toString, so 2.0
            // becomes "2.0", while null or any other type throws.
            return "\"" + t + "\"";
        } else if ((t instanceof Boolean) || (t instanceof Double) || (t instanceof Long) || (t instanceof Integer)) {
            return t.toString();
        } else {
            throw new IllegalArgumentException("unsupported value type");
        }
    }
}
