package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The id an iBeacon advertises ("UUID:MAJOR:MINOR").
 */
public interface IBeaconId extends RadioId {
}
