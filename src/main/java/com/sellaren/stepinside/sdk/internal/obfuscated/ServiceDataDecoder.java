package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * Service Data fields (type 0x16) with a 16-bit service UUID, sent little-endian.
 */
public final class ServiceDataDecoder {
    private ServiceDataDecoder() {
    }

    public static boolean matches(byte[] field) {
        return field.length >= 3 && field[0] == 0x16;
    }

    public static AdvertisementData decode(byte[] field) {
        int serviceUuid = (field[1] & 255) | ((field[2] & 255) << 8);
        return new ServiceData(serviceUuid, Arrays.copyOfRange(field, 3, field.length));
    }
}
