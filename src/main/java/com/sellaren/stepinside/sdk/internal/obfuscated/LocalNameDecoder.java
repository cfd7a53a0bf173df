/*
 * Recognises a Local Name advertisement field by its first byte and decodes the bytes after it as
 * UTF-8 into a LocalName. The outer class cannot be built, so both steps go through the shared
 * Companion.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Shortened (0x08) and complete (0x09) Local Name fields, UTF-8.
 */
public final class LocalNameDecoder {
    public static final Companion Companion = new Companion();

    private LocalNameDecoder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean matches(byte[] field) {
            // A lone type byte still matches; decode then yields an empty name.
            return field.length >= 1 && (field[0] == 0x08 || field[0] == 0x09);
        }

        public AdvertisementData decode(byte[] field) {
            return new LocalName(new String(Arrays.copyOfRange(field, 1, field.length), StandardCharsets.UTF_8));
        }
    }

    public static final class LocalName implements AdvertisementData {
        private final String name;

        LocalName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LocalName(" + name + ")";
        }
    }
}
