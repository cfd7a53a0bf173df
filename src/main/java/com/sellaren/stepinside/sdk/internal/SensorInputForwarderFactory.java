/*
 * Lets the engine create sensor input forwarders on demand. invoke checks its single callback
 * argument and builds a new SensorInputForwarder around it, and the reflection overrides describe
 * the call as that class's constructor.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.SensorInputForwarder;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.functions.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Stateless Function1 that wraps a PositioningSource callback in a SensorInputForwarder. The instance
 * is shared.
 */
final class SensorInputForwarderFactory extends FunctionReference implements Function1<Callback<? extends PositioningSource>, SensorInputForwarder> {
    public static final SensorInputForwarderFactory instance = new SensorInputForwarderFactory();
    SensorInputForwarderFactory() {
        // Arity 1, matching the single Callback parameter.
        super(1);
    }
    @Override
    public final SensorInputForwarder invoke(Callback<? extends PositioningSource> singleMapManager) {
        Preconditions.checkParameterNotNull(singleMapManager, "p1");
        return new SensorInputForwarder(singleMapManager);
    }
    @Override
    public final KClass getOwner() {
        // Owner resolves to the SensorInputForwarder class, and getName gives <init>, so the
        // reference reads as a constructor call.
        return Reflection.getOrCreateKotlinClass(SensorInputForwarder.class);
    }
    @Override
    public final String getName() {
        return "<init>";
    }
    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;)V";
    }
}
