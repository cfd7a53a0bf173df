package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;

/**
 * A reference to a function or constructor that is itself a function of the given arity. Unlike
 * Kotlin's own FunctionReference it leaves the function type to the subclass, so a subclass can
 * name its argument and result types.
 */
public abstract class FunctionReference extends CallableReference {
    private final int arity;

    protected FunctionReference(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    protected KCallable computeReflected() {
        return this;
    }
}
