/*
 * Maps each listed LoadError constant's ordinal to a case number from 1 to 4, for switching over
 * LoadError values; any unlisted constant keeps 0.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LoadError;

public final class LoadErrorWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadError.values().length];

    static {
        $EnumSwitchMapping$0[LoadError.FAILED_SERVER_COMMUNICATION.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadError.MISSING_INTERNET_CONNECTION.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadError.LOCATION_MANAGER_NOT_LOADED.ordinal()] = 3;
        $EnumSwitchMapping$0[LoadError.UNKNOWN.ordinal()] = 4;
    }
}
