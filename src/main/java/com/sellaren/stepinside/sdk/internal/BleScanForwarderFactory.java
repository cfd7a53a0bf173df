/*
 * Shared, stateless Function1 that turns a map data selector into a new BleScanForwarder; the
 * remaining overrides describe it as a reference to that class's constructor.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.BleScanForwarder;
import com.sellaren.stepinside.sdk.internal.obfuscated.MapDataSelector;
import kotlin.jvm.functions.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

final class BleScanForwarderFactory extends FunctionReference implements Function1<MapDataSelector<String>, BleScanForwarder> {
    /**
     * One instance serves every caller because the class holds no fields; PositioningFactory
     * passes this one to the engine.
     */
    public static final BleScanForwarderFactory instance = new BleScanForwarderFactory();
    BleScanForwarderFactory() {
        super(1);
    }
    @Override
    public final BleScanForwarder invoke(MapDataSelector<String> mapDataSelector) {
        Preconditions.checkParameterNotNull(mapDataSelector, "p1");
        return new BleScanForwarder(mapDataSelector);
    }
    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(BleScanForwarder.class);
    }
    @Override
    public final String getName() {
        // The name <init> marks a constructor reference, and getOwner gives the class that gets
        // built.
        return "<init>";
    }
    @Override
    public final String getSignature() {
        return "<init>(Lcom/senionlab/slutilities/selector/PositioningMapDataSelector;)V";
    }
}
