package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * URL frames in Service Data: {0x16, 0xAA, 0xFE (service 0xFEAA), 0x10, txPower, scheme, url...}.
 * The scheme byte and url bytes 0-13 stand for the prefixes and suffixes below; other bytes
 * outside 0x21-0x7E are not allowed.
 */
public final class UrlFrameDecoder {
    private static final String[] SCHEMES = {"http://www.", "https://www.", "http://", "https://"};
    private static final String[] EXPANSIONS = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/", ".gov/",
            ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    private UrlFrameDecoder() {
    }

    public static boolean matches(byte[] field) {
        return field.length >= 6 && field[0] == 0x16 && field[1] == (byte) 0xAA && field[2] == (byte) 0xFE && field[3] == 0x10;
    }

    /**
     * Null for an unknown scheme or a byte that is neither an expansion nor printable ASCII.
     */
    public static AdvertisementData decode(byte[] field) {
        int scheme = field[5] & 255;
        if (scheme >= SCHEMES.length) {
            return null;
        }
        StringBuilder url = new StringBuilder(SCHEMES[scheme]);
        for (int i = 6; i < field.length; i++) {
            int c = field[i] & 255;
            if (c < EXPANSIONS.length) {
                url.append(EXPANSIONS[c]);
            } else if (c > 0x20 && c < 0x7F) {
                url.append((char) c);
            } else {
                return null;
            }
        }
        return new UrlFrame(field[4], url.toString());
    }
}
