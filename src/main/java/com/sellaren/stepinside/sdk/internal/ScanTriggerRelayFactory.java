/*
 * Shared, stateless Function2 that builds a ScanTriggerRelay from the sensor tracker and a
 * Callback wrapping the positioning source, reporting itself as a reference to that class's
 * constructor. PositioningFactory passes this single instance to the engine.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.ScanTriggerRelay;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.Tracker;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import kotlin.jvm.functions.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class ScanTriggerRelayFactory extends FunctionReference implements Function2<Tracker, Callback<? extends PositioningSource>, ScanTriggerRelay> {
    public static final ScanTriggerRelayFactory instance = new ScanTriggerRelayFactory();
    ScanTriggerRelayFactory() {
        super(2);
    }
    @Override
    public final ScanTriggerRelay invoke(Tracker sensorManager, Callback<? extends PositioningSource> singleMapManager) {
        // Tracker first, callback second, each checked under its position label before
        // construction.
        Preconditions.checkParameterNotNull(sensorManager, "p1");
        Preconditions.checkParameterNotNull(singleMapManager, "p2");
        return new ScanTriggerRelay(sensorManager, singleMapManager);
    }
    @Override
    public final KClass getOwner() {
        // Owner is the ScanTriggerRelay class, the type invoke returns.
        return Reflection.getOrCreateKotlinClass(ScanTriggerRelay.class);
    }
    @Override
    public final String getName() {
        return "<init>";
    }
    @Override
    public final String getSignature() {
        // Constant descriptor of a two-argument constructor returning void; invoke does not use
        // it.
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lkotlin/jvm/functions/Function0;)V";
    }
}
