/*
 * Marker type for every decoded advertisement field the parser returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface AdvertisementData {
}
