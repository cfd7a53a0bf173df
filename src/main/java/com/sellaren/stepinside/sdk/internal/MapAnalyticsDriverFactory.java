/*
 * Exposes the MapAnalyticsDriver constructor as a four-argument function, so code that expects a
 * Function4 factory can build a driver. invoke checks each argument for null and forwards all four
 * unchanged. getOwner, getName and getSignature describe the constructor being referenced.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapAnalyticsDriver;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconObservationReporter;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationService;
import com.sellaren.stepinside.sdk.internal.obfuscated.Tracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Stateless Function4 bound to the MapAnalyticsDriver constructor. The instance is shared by every
 * engine.
 */
final class MapAnalyticsDriverFactory extends FunctionReference implements Function4<Tracker, PositioningSource, Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService>, Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter>, MapAnalyticsDriver> {
    /**
     * One shared instance is enough because the class has no fields.
     */
    public static final MapAnalyticsDriverFactory instance = new MapAnalyticsDriverFactory();
    MapAnalyticsDriverFactory() {
        // The 4 passed to the superclass is the arity, matching invoke's four parameters.
        super(4);
    }
    @Override
    public final MapAnalyticsDriver invoke(Tracker sensorManager, PositioningSource singleMapManager, Function2<? super UsedMapInfo, ? super WebLoggerSettings, ? extends LocationService> locationReporterFactory, Function3<? super UsedMapInfo, ? super WebLoggerSettings, ? super PositioningSource, ? extends BeaconObservationReporter> beaconReporterFactory) {
        // Each argument is checked in order and named p1 to p4 by position; the first null stops
        // the call before any driver is built.
        Preconditions.checkParameterNotNull(sensorManager, "p1");
        Preconditions.checkParameterNotNull(singleMapManager, "p2");
        Preconditions.checkParameterNotNull(locationReporterFactory, "p3");
        Preconditions.checkParameterNotNull(beaconReporterFactory, "p4");
        // The two reporter factories are not called here; they are passed to the driver unchanged.
        return new MapAnalyticsDriver(sensorManager, singleMapManager, locationReporterFactory, beaconReporterFactory);
    }
    @Override
    public final KClass getOwner() {
        // Owner, name and signature describe the MapAnalyticsDriver constructor.
        return Reflection.getOrCreateKotlinClass(MapAnalyticsDriver.class);
    }
    @Override
    public final String getName() {
        // "<init>" is the name reflection uses for a constructor, marking this as a constructor
        // reference.
        return "<init>";
    }
    @Override
    public final String getSignature() {
        // Descriptor for four parameters in invoke's order, the last two a Function2 and a
        // Function3, returning void.
        return "<init>(Lcom/senionlab/slutilities/sensors/SensorManagerInterface;Lcom/senionlab/slutilities/SingleMapManagerInterface;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function3;)V";
    }
}
