/*
 * Decodes lists of 16-bit service UUIDs: Companion.matches checks the type byte and that the
 * length is odd, and Companion.decode reads each following byte pair as one UUID into a
 * ServiceUuids value.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Incomplete (0x02) and complete (0x03) lists of 16-bit service UUIDs, each little-endian.
 */
public final class ServiceUuidsDecoder {
    public static final Companion Companion = new Companion();

    private ServiceUuidsDecoder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean matches(byte[] field) {
            // An odd length means the type byte plus whole two-byte UUIDs, so length 5 holds two
            // UUIDs; length 1 passes and decodes to an empty list.
            return field.length >= 1 && (field[0] == 0x02 || field[0] == 0x03) && field.length % 2 == 1;
        }

        public AdvertisementData decode(byte[] field) {
            List<Integer> uuids = new ArrayList<>();
            // The i + 1 bound stops before a trailing lone byte, so decode never reads past the
            // array even on a field that matches rejected.
            for (int i = 1; i + 1 < field.length; i += 2) {
                // Low byte first; the masks stop sign extension, so {0x03, 0x0F, 0x18} gives 0x0F
                // | (0x18 << 8) = 0x180F.
                uuids.add((field[i] & 255) | ((field[i + 1] & 255) << 8));
            }
            return new ServiceUuids(uuids);
        }
    }

    public static final class ServiceUuids implements AdvertisementData {
        private final List<Integer> uuids;

        ServiceUuids(List<Integer> uuids) {
            this.uuids = uuids;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ServiceUuids(");
            for (int uuid : uuids) {
                builder.append(String.format(" %04x", uuid));
            }
            return builder.append(")").toString();
        }
    }
}
