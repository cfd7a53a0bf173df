/*
 * Decodes the Tx Power Level field. Companion.matches accepts only a field of exactly two bytes
 * with type 0x0A, and Companion.decode turns its second byte into a TxPowerLevel.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The Tx Power Level field (0x0A): one signed byte, dBm.
 */
public final class TxPowerLevelDecoder {
    public static final Companion Companion = new Companion();

    private TxPowerLevelDecoder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean matches(byte[] field) {
            // Exactly two bytes, so a longer field with this type is rejected.
            return field.length == 2 && field[0] == 0x0A;
        }

        public AdvertisementData decode(byte[] field) {
            // The byte widens to int with its sign kept, so 0xF4 becomes -12 dBm.
            return new TxPowerLevel(field[1]);
        }
    }

    public static final class TxPowerLevel implements AdvertisementData {
        private final int dbm;

        TxPowerLevel(int dbm) {
            this.dbm = dbm;
        }

        @Override
        public String toString() {
            return "TxPowerLevel(" + dbm + " dBm)";
        }
    }
}
