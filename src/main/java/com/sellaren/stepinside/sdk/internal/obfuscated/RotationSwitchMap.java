/*
 * Maps each of the four Rotation constants, by ordinal, to a case index from 1 to 4 for switches
 * over Rotation.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class RotationSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[Rotation.values().length];

    static {
        $EnumSwitchMapping$0[Rotation.ROTATION_0.ordinal()] = 1;
        $EnumSwitchMapping$0[Rotation.ROTATION_90.ordinal()] = 2;
        $EnumSwitchMapping$0[Rotation.ROTATION_180.ordinal()] = 3;
        $EnumSwitchMapping$0[Rotation.ROTATION_270.ordinal()] = 4;
    }
}
