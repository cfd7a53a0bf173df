/*
 * Wraps the body of a manufacturer record that the parser did not read as an IBeacon-style
 * payload, and prints the bytes through ByteFormatter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AppleManufacturerSpecificData implements AdvertisementData {
    private final byte[] data;

    public AppleManufacturerSpecificData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppleManufacturerSpecificData(data=" + ByteFormatter.format(this.data) + ")";
    }
}
