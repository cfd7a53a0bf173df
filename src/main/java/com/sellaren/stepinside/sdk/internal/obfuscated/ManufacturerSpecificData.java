package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

/**
 * A Manufacturer Specific Data AD field (type 0xFF): the 2-byte company id as sent
 * (little-endian, so Apple's 0x004C is {0x4C, 0x00}) and the body after it.
 */
public final class ManufacturerSpecificData implements AdvertisementData {
    public static final Companion Companion = new Companion();
    private final byte[] header;
    private final byte[] body;

    private ManufacturerSpecificData(byte[] header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "ManufacturerSpecificData(company=" + ByteFormatter.format(header) + ", body=" + ByteFormatter.format(body) + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean matches(byte[] field) {
            return field.length >= 3 && field[0] == (byte) 0xFF;
        }

        /**
         * Null when the field is no manufacturer data field.
         */
        public ManufacturerSpecificData parse(byte[] field) {
            if (!matches(field)) {
                return null;
            }
            return new ManufacturerSpecificData(Arrays.copyOfRange(field, 1, 3), Arrays.copyOfRange(field, 3, field.length));
        }
    }
}
