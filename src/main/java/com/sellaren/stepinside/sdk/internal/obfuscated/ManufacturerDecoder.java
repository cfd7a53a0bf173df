package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * Manufacturer data in the open beacon layout of any company: {0xFF, company(2), 0xBE, 0xAC,
 * id(20), reference RSSI, reserved}. The 20-byte id is read as proximity UUID, major and minor.
 */
public final class ManufacturerDecoder {
    public static final Companion Companion = new Companion();

    private ManufacturerDecoder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean matches(byte[] field) {
            return field.length == 27 && field[0] == (byte) 0xFF && field[3] == (byte) 0xBE && field[4] == (byte) 0xAC;
        }

        public AdvertisementData decode(byte[] field) {
            return IBeaconData.parseIBeacon(Arrays.copyOfRange(field, 5, 26));
        }
    }
}
