/*
 * Adapts a BeaconReporterFactory to the function-reference form the engine takes. invoke forwards
 * its three arguments unchanged, and the other overrides return fixed metadata naming the
 * referenced callable. It keeps no state besides the wrapped factory.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconObservationReporter;
import kotlin.jvm.functions.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.reflect.KClass;

final class BeaconReporterFactoryRef extends FunctionReference implements Function3<UsedMapInfo, WebLoggerSettings, PositioningSource, BeaconObservationReporter> {
    final BeaconReporterFactory beaconReporterFactory;
    BeaconReporterFactoryRef(BeaconReporterFactory beaconReporterFactory) {
        super(3);
        this.beaconReporterFactory = beaconReporterFactory;
    }

    @Override
    public final BeaconObservationReporter invoke(UsedMapInfo usedMapInfo, WebLoggerSettings webLoggerSettingsInterface, PositioningSource singleMapManager) {
        // These checks use positional labels p1 to p3, and the wrapped invoke checks the same
        // arguments again under its own descriptive labels.
        Preconditions.checkParameterNotNull(usedMapInfo, "p1");
        Preconditions.checkParameterNotNull(webLoggerSettingsInterface, "p2");
        Preconditions.checkParameterNotNull(singleMapManager, "p3");
        return this.beaconReporterFactory.invoke(usedMapInfo, webLoggerSettingsInterface, singleMapManager);
    }
    
    @Override
    public final KClass getOwner() {
        // No owner class is given for this reference, unlike the constructor references in this
        // package, which report the class they build.
        return null;
    }
    @Override
    public final String getName() {
        return "beaconObservationReporterFactory";
    }
    
    @Override
    public final String getSignature() {
        // Returned as a constant JVM-style descriptor of the referenced invoke; it is metadata
        // only, and invoke does not read it.
        return "invoke(Lcom/senionlab/slutilities/logger/UsedMapInfo;Lcom/senionlab/slutilities/logger/WebLoggerSettings;Lcom/senionlab/slutilities/SingleMapManagerInterface;)Lcom/senionlab/slutilities/logger/web/BeaconObservationReporter;";
    }
}
