package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class ByteFormatter {
    private ByteFormatter() {
    }

    /**
     * Lower-case hex digits, two per byte, e.g. {0x4c, 0x00} gives "4c00".
     */
    public static String format(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 255));
        }
        return builder.toString();
    }
}
