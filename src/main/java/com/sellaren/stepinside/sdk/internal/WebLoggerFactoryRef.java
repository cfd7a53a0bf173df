/*
 * Wraps a WebLoggerFactory as a named function reference so the engine can request location
 * reporters. invoke forwards both arguments and returns the factory's result, while the metadata
 * overrides return constants.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationReporter;
import kotlin.jvm.functions.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.reflect.KClass;

final class WebLoggerFactoryRef extends FunctionReference implements Function2<UsedMapInfo, WebLoggerSettings, LocationReporter> {
    final WebLoggerFactory webLoggerFactory;
    WebLoggerFactoryRef(WebLoggerFactory webLoggerFactory) {
        super(2);
        this.webLoggerFactory = webLoggerFactory;
    }

    @Override
    public final LocationReporter invoke(UsedMapInfo usedMapInfo, WebLoggerSettings webLoggerSettingsInterface) {
        // Position labels p1 and p2 are used here, and the wrapped factory repeats the checks with
        // descriptive labels.
        Preconditions.checkParameterNotNull(usedMapInfo, "p1");
        Preconditions.checkParameterNotNull(webLoggerSettingsInterface, "p2");
        return this.webLoggerFactory.invoke(usedMapInfo, webLoggerSettingsInterface);
    }
    
    @Override
    public final KClass getOwner() {
        // No owner class is given, and getName returns the name of the wrapped factory field.
        return null;
    }
    @Override
    public final String getName() {
        return "webLoggerFactory";
    }
    
    @Override
    public final String getSignature() {
        // Constant text, independent of the wrapped factory's state.
        return "invoke(Lcom/senionlab/slutilities/logger/UsedMapInfo;Lcom/senionlab/slutilities/logger/WebLoggerSettings;)Lcom/senionlab/slutilities/logger/web/WebLogger;";
    }
}
