/*
 * Lookup tables indexed by JsonToken ordinal that give a small case number, with 0 for any token
 * not listed. The first table marks START_OBJECT and START_ARRAY, and the second also marks
 * VALUE_STRING, the same token sets that the switches in JsonStreamReader pick out.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonToken;

public final class JsonTokenSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[JsonToken.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[JsonToken.START_OBJECT.ordinal()] = 1;
        $EnumSwitchMapping$0[JsonToken.START_ARRAY.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[JsonToken.values().length];
        $EnumSwitchMapping$1[JsonToken.START_OBJECT.ordinal()] = 1;
        $EnumSwitchMapping$1[JsonToken.START_ARRAY.ordinal()] = 2;
        $EnumSwitchMapping$1[JsonToken.VALUE_STRING.ordinal()] = 3;
    }
}
