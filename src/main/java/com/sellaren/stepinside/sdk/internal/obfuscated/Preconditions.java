/*
 * Four parameter-check aliases route to Intrinsics.checkNotNullParameter and five expression-check
 * aliases to Intrinsics.checkNotNullExpressionValue, so whichever name a caller uses, a null fails
 * the same way. The remaining three pass a message check, an equality test and an unconditional
 * throw through.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that Kotlin's compiler emits, under the names this code calls them by.
 * Each one hands on to {@link Intrinsics}.
 */
public final class Preconditions {
    /**
     * There are no instances; every member is static.
     */
    private Preconditions() {
    }

    /**
     * Despite its name, this goes to checkNotNullParameter rather than
     * Intrinsics.checkParameterIsNotNull, so it fails as the other parameter aliases do.
     */
    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * The test is null-safe: two nulls are equal, and otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * This never returns normally; it throws NullPointerException.
     */
    public static void throwNpe() {
        Intrinsics.throwNpe();
    }
}
