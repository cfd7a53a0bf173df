/*
 * Presents a shared SingleMapManagerFactory as a four-argument function reference, so the engine
 * can ask for a new positioning source per map. Both the typed invoke and the raw Function4 entry
 * lead to createMapManager, which prepares the settings and then builds a PositioningEngine on
 * each call.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.PositionListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionerFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapData;
import kotlin.jvm.functions.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.reflect.KClass;

/**
 * Raw Function4 without type arguments, so callers get Object back and the untyped invoke does the
 * casting.
 */
final class MapManagerFactoryRef extends FunctionReference implements Function4 {
    final SingleMapManagerFactory singleMapManagerFactory;
    MapManagerFactoryRef(SingleMapManagerFactory singleMapManagerFactory) {
        super(4);
        this.singleMapManagerFactory = singleMapManagerFactory;
    }

    /**
     * initializing is passed through unchanged.
     */
    public final PositioningSource invoke(PositionListener listener, PositionerFactory navFilterFactory, PositioningMapData mapData, boolean initializing) {
        // The boolean needs no check because it is a primitive; only the three object arguments
        // are checked, under position labels.
        Preconditions.checkParameterNotNull(listener, "p1");
        Preconditions.checkParameterNotNull(navFilterFactory, "p2");
        Preconditions.checkParameterNotNull(mapData, "p3");
        // Every source made through this reference shares one SdkSettings object, and a
        // ConversionException raised while building surfaces from here as an
        // IllegalStateException.
        return this.singleMapManagerFactory.createMapManager(listener, navFilterFactory, mapData, initializing);
    }

    // Untyped entry point of the raw Function4 interface.
    @Override
    public Object invoke(Object listener, Object navFilterFactory, Object mapData, Object initializing) {
        // Unboxing initializing throws NullPointerException for null and ClassCastException for a
        // non-Boolean.
        return invoke((PositionListener) listener, (PositionerFactory) navFilterFactory, (PositioningMapData) mapData, ((Boolean) initializing).booleanValue());
    }
    
    @Override
    public final KClass getOwner() {
        // Returns null as owner, and getName gives the name of the wrapped factory field rather
        // than a class.
        return null;
    }
    @Override
    public final String getName() {
        return "singleMapManagerFactory";
    }
    
    @Override
    public final String getSignature() {
        return "invoke(Lcom/senionlab/slutilities/SingleMapManagerListener;Lcom/senionlab/slutilities/navfilter/NavFilterFactory;Lcom/senionlab/slutilities/PositioningMapData;Z)Lcom/senionlab/slutilities/SingleMapManagerInterface;";
    }
}
