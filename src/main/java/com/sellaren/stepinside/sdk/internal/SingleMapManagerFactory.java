package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.ConversionException;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningEngine;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositionerFactory;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningMapData;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSourceImpl;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkSettings;
import kotlin.jvm.functions.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Lambda;

/**
 * Function4 that builds one PositioningEngine per call. Every engine gets the same settings object
 * held here.
 */
final class SingleMapManagerFactory extends Lambda implements Function4 {
    final SdkSettings settings;

    SingleMapManagerFactory(SdkSettings sdkSettings) {
        super(4);
        this.settings = sdkSettings;
    }

    /**
     * settings.prepare() runs on every call and always before the engine is constructed.
     * initializing is passed through unchanged.
     */
    public final PositioningSource createMapManager(PositionListener listener, PositionerFactory navFilterFactory, PositioningMapData mapData, boolean initializing) {
        Preconditions.checkParameterNotNull(listener, "listener");
        Preconditions.checkParameterNotNull(navFilterFactory, "navFilterFactory");
        Preconditions.checkParameterNotNull(mapData, "mapData");
        this.settings.prepare();
        try {
            return new PositioningEngine(listener, navFilterFactory, mapData, initializing, this.settings, new LocationSourceImpl());
        } catch (ConversionException e) {
            // A map that can't be used fails the selection; the engine reports it as a map load error.
            throw new IllegalStateException(e);
        }
    }

    // Untyped entry point of the raw Function4 interface.
    @Override
    public Object invoke(Object listener, Object navFilterFactory, Object mapData, Object initializing) {
        // Unboxing initializing throws NullPointerException for null and ClassCastException for a
        // non-Boolean.
        return createMapManager((PositionListener) listener, (PositionerFactory) navFilterFactory, (PositioningMapData) mapData, ((Boolean) initializing).booleanValue());
    }
}
