/*
 * Function object, shared as INSTANCE, that forwards its single argument to
 * SimpleValueConverter.simpleSerialize. It reports that function's name, owning package and JVM
 * signature for Kotlin reflection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SimpleSerializeReference extends FunctionReference implements Function1 {
    public static final SimpleSerializeReference INSTANCE = new SimpleSerializeReference();

    public SimpleSerializeReference() {
        // Arity 1 matches the one parameter of simpleSerialize.
        super(1);
    }

    @Override
    public final String getName() {
        return "simpleSerialize";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(SimpleValueConverter.class, "androidsdk");
    }

    @Override
    public final String getSignature() {
        return "simpleSerialize(Ljava/lang/Object;)Ljava/lang/String;";
    }

    @Override
    public Object invoke(Object obj) {
        return serializeValue(obj);
    }

    public final String serializeValue(Object obj) {
        return SimpleValueConverter.simpleSerialize(obj);
    }
}
