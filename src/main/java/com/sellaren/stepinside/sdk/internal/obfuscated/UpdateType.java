package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What a radio measurement update did to the filter. The navigation states switch on it.
 */
public enum UpdateType {
    STANDARD_UPDATE,
    NO_UPDATE,
    NO_UPDATE_FEW_RADIO,
    NO_UPDATE_FEW_RADIO_REINIT,
    NO_UPDATE_HEALTHSTATE,
    NO_UPDATE_NO_RADIO,
    NO_UPDATE_RADIO_TYPE_NOT_IN_MAP,
    SCAN_NOT_INFORMATIVE_RELATIVE_GRID,
    LOCAL_REINIT,
    FLOOR_REINIT,
    GLOBAL_REINIT
}
