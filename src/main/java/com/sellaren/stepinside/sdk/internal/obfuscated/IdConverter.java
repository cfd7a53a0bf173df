package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Converts between a map's radio ids and the short numbers the archive stores for them.
 */
public interface IdConverter {
    BeaconUid toBeaconUid(RadioId radioId);

    RadioId toRadioId(BeaconUid uid);
}
