/*
 * Adds to the positioning API a lookup from a floor id to its floor number, where null means no
 * number is known.
 */
package com.sellaren.stepinside.sdk.compat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.PositioningApi;

public interface PositioningApiCompat extends PositioningApi {
    @Nullable
    Integer getFloorNr(@NonNull FloorId floorId);
}
