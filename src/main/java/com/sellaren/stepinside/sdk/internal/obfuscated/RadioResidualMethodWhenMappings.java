/*
 * Slots start from 1: STANDARD, RELATIVE and RECURSIVE_RELATIVE get 1, 2 and 3, and any other
 * constant keeps the array's default 0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

// Maps RadioResidualMethod ordinals to switch branch indices
public final class RadioResidualMethodWhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[RadioResidualMethod.values().length];

    static {
        $EnumSwitchMapping$0[RadioResidualMethod.STANDARD.ordinal()] = 1;
        $EnumSwitchMapping$0[RadioResidualMethod.RELATIVE.ordinal()] = 2;
        $EnumSwitchMapping$0[RadioResidualMethod.RECURSIVE_RELATIVE.ordinal()] = 3;
    }
}
