/*
 * Builds a LocationReporter from a map info and web logger settings, joining them with the
 * context, customer id and network status helper fixed at construction. It mirrors
 * BeaconReporterFactory without the positioning source, and PositioningFactory gives both the same
 * context, id and helper.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsedMapInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.UsageInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerSettings;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationReporter;
import com.sellaren.stepinside.sdk.internal.obfuscated.AndroidNetworkStatusHelper;
import kotlin.jvm.functions.Function2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.Lambda;

final class WebLoggerFactory extends Lambda<LocationReporter> implements Function2<UsedMapInfo, WebLoggerSettings, LocationReporter> {
    final AndroidNetworkStatusHelper boolStateSource;
    final String customerId;
    final Context context;

    WebLoggerFactory(Context context, String customerId, AndroidNetworkStatusHelper boolStateSource) {
        // Arity 2 for the Kotlin Lambda base, one per invoke parameter.
        super(2);
        this.context = context;
        this.customerId = customerId;
        this.boolStateSource = boolStateSource;
    }

    @Override
    public final LocationReporter invoke(UsedMapInfo mapInfo, WebLoggerSettings settings) {
        Preconditions.checkParameterNotNull(mapInfo, "usedMapInfo");
        Preconditions.checkParameterNotNull(settings, "webLoggerSettingsInterface");
        // A fresh UsageInfo, with client info read from the context, is made on every call; the
        // helper is passed by reference and shared with the other consumers.
        return new LocationReporter(new UsageInfo(SdkConfig.createClientInfo(this.context), mapInfo, this.customerId), settings, this.boolStateSource);
    }
}
