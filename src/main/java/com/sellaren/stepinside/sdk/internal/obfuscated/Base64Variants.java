/*
 * Defines Jackson Base64 variants: standard MIME, MIME without line breaks, PEM, and a
 * URL-friendly alphabet.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.Base64Variant;

/**
 * Predefined Base64 variants.
 */
public final class Base64Variants
{
    /**
     * Uses the standard alphabet with '=' padding and lines of at most 76 characters.
     */
    public static final Base64Variant MIME = new Base64Variant("MIME",
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
            true, '=', 76);
    /**
     * Keeps MIME's alphabet and padding; a line length of Integer.MAX_VALUE means the output is
     * never split into lines.
     */
    public static final Base64Variant MIME_NO_LINEFEEDS = new Base64Variant(MIME,
            "MIME-NO-LINEFEEDS", Integer.MAX_VALUE);

    /**
     * Default Base64 settings for the PEM format.
     */
    public static final Base64Variant PEM = new Base64Variant(MIME,
            "PEM", true, '=', 64);

    /**
     * Modified version of regular Base64 encoding, suitable for URL
     * references.
     */
    public final static Base64Variant MODIFIED_FOR_URL;
    static {
        // Starts from the standard alphabet and swaps '+' for '-' and '/' for '_'. The variant
        // built below uses no padding, so the padding character 0 is never written.
        StringBuilder sb = new StringBuilder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        sb.setCharAt(sb.indexOf("+"), '-');
        sb.setCharAt(sb.indexOf("/"), '_');
        MODIFIED_FOR_URL = new Base64Variant("MODIFIED-FOR-URL", sb.toString(),
                false, (char) 0, Integer.MAX_VALUE);
    }


    public static Base64Variant getMimeNoLinefeeds() {
        return MIME_NO_LINEFEEDS;
    }
}
