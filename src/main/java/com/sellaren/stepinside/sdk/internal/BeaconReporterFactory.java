/*
 * Builds a BeaconObservationReporter on demand from a map info, web logger settings and a
 * positioning source. It joins them with the context, customer id and network status helper fixed
 * at construction. PositioningFactory creates one per engine and hands it over wrapped in
 * BeaconReporterFactoryRef.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.PositioningSource;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsageInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconObservationReporter;
import com.sellaren.stepinside.sdk.internal.obfuscated.AndroidNetworkStatusHelper;
import kotlin.jvm.functions.Function3;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Lambda;

final class BeaconReporterFactory extends Lambda<BeaconObservationReporter> implements Function3<UsedMapInfo, WebLoggerSettings, PositioningSource, BeaconObservationReporter> {
    final AndroidNetworkStatusHelper boolStateSource;
    final String customerId;
    final Context context;
    BeaconReporterFactory(Context context, String customerId, AndroidNetworkStatusHelper boolStateSource) {
        // Arity 3 for the Kotlin Lambda base, matching the three parameters of invoke.
        super(3);
        this.context = context;
        this.customerId = customerId;
        this.boolStateSource = boolStateSource;
    }

    @Override
    public final BeaconObservationReporter invoke(UsedMapInfo mapInfo, WebLoggerSettings settings, PositioningSource manager) {
        Preconditions.checkParameterNotNull(mapInfo, "usedMapInfo");
        Preconditions.checkParameterNotNull(settings, "webLoggerSettingsInterface");
        Preconditions.checkParameterNotNull(manager, "singleMapManager");
        // Client info is read from the context again on every call, so each reporter gets its own
        // UsageInfo, while the network status helper is one instance shared by all of them.
        return new BeaconObservationReporter(new UsageInfo(SdkConfig.createClientInfo(this.context), mapInfo, this.customerId), settings, this.boolStateSource, manager);
    }
}
