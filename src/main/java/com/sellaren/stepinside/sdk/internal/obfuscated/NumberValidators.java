/*
 * Builds Kotlin one-argument predicates that return true when a number breaks a rule, so
 * atLeast(5) answers true for 4 and false for 5, and inRange(0, 1) answers true for 1.5. The
 * static aliases name the rule being enforced and forward to the instance methods or to the
 * singleton that performs the check.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumberValidators {
    public static final NumberValidators INSTANCE = new NumberValidators();

    public final Function1<Double, Boolean> outOfRange(double min, double max) {
        // The raw cast lets the untyped predicate be returned as a Function1 over Double.
        return (Function1) (new OutOfRangePredicate(min, max));
    }

    public final Function1<Integer, Boolean> lessThan(int limit) {
        return (Function1) (new BelowPredicate(limit));
    }

    private NumberValidators() {
    }

    // The names the settings groups call these predicates by.
    public static Function1<Integer, Boolean> atLeast(int limit) {
        return INSTANCE.lessThan(limit);
    }

    public static Function1<Double, Boolean> inRange(double min, double max) {
        return INSTANCE.outOfRange(min, max);
    }

    /**
     * Converts through doubleValue, so it serves any Number type; -0.5 and NaN both give true.
     */
    public static <T extends Number> Function1<T, Boolean> negative() {
        return (Function1) DoubleValidator.INSTANCE;
    }

    public static <T extends Number> Function1<T, Boolean> rejectNegative() {
        return negative();
    }

    static final class OutOfRangePredicate extends Lambda implements Function1 {
        private final double min;
        private final double max;

        public final boolean isOutOfRange(double value) {
            // NaN counts as out of range and both bounds are inclusive: with min 0 and max 1, 1.0
            // gives false and 1.0001 gives true.
            return Double.isNaN(value) || value < this.min || value > this.max;
        }

        @Override
        public Object invoke(Object arg) {
            return this.isOutOfRange(((Number) arg).doubleValue());
        }

        OutOfRangePredicate(double min, double max) {
            // The 1 passed to Lambda is the function's arity.
            super(1);
            this.min = min;
            this.max = max;
        }
    }

    static final class BelowPredicate extends Lambda implements Function1 {
        private final int limit;

        public final boolean isBelow(int value) {
            return value < this.limit;
        }

        @Override
        public Object invoke(Object arg) {
            // intValue truncates, so a Double 4.9 is checked as 4.
            return this.isBelow(((Number) arg).intValue());
        }

        BelowPredicate(int limit) {
            super(1);
            this.limit = limit;
        }
    }

    public static final class DoubleValidator extends Lambda implements Function1 {
        public static final DoubleValidator INSTANCE = new DoubleValidator();

        public final boolean isNaNOrNegative(double value) {
            return Double.isNaN(value) || value < (double) 0;
        }

        @Override
        public Object invoke(Object arg) {
            return this.isNaNOrNegative(((Number) arg).doubleValue());
        }

        public DoubleValidator() {
            super(1);
        }
    }

    public static final class IntegerValidator extends Lambda implements Function1 {
        public static final IntegerValidator INSTANCE = new IntegerValidator();

        public final boolean isNegative(int value) {
            return value < 0;
        }

        @Override
        public Object invoke(Object arg) {
            // Truncates through intValue, so -0.5 becomes 0 and is not negative, unlike in
            // DoubleValidator.
            return this.isNegative(((Number) arg).intValue());
        }

        public IntegerValidator() {
            super(1);
        }
    }
}
