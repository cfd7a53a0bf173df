/*
 * Shared, stateless Function3 that builds a PositioningEventRelay from a positioning source
 * callback, a location source callback and the public positioning listener. The two sources arrive
 * as Callback wrappers, not as the sources themselves, and pass to the relay unchanged.
 * PositioningFactory hands this factory itself to the engine.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEventRelay;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.functions.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class PositioningEventRelayFactory extends FunctionReference implements Function3<Callback<? extends PositioningSource>, Callback<? extends LocationSource>, PositioningApi.Listener, PositioningEventRelay> {
    public static final PositioningEventRelayFactory instance = new PositioningEventRelayFactory();

    PositioningEventRelayFactory() {
        super(3);
    }

    @Override
    public final PositioningEventRelay invoke(Callback<? extends PositioningSource> singleMapManager, Callback<? extends LocationSource> locationSource, PositioningApi.Listener listener) {
        // Checks run in parameter order, under labels p1 to p3, before any relay exists.
        Preconditions.checkParameterNotNull(singleMapManager, "p1");
        Preconditions.checkParameterNotNull(locationSource, "p2");
        Preconditions.checkParameterNotNull(listener, "p3");
        return new PositioningEventRelay(singleMapManager, locationSource, listener);
    }

    @Override
    public final KClass getOwner() {
        // The owner is the class that gets built, as for the other constructor references here,
        // and getName answers <init>.
        return Reflection.getOrCreateKotlinClass(PositioningEventRelay.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lcom/sellaren/stepinside/sdk/PositioningApi$Listener;)V";
    }
}
