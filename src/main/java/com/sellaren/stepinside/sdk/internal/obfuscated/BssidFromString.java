package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Locale;

/**
 * A Bssid parsed from its text form, six hex pairs with or without colons between them; the
 * frequency is not yet known (0) until Bssid.withFrequency sets it.
 */
public class BssidFromString extends Bssid {

    public BssidFromString(String text) throws ConversionException {
        super(parse(text), 0);
    }

    private static String parse(String text) throws ConversionException {
        if (text == null || !text.matches("[0-9A-Fa-f]{2}(:?[0-9A-Fa-f]{2}){5}")) {
            throw new ConversionException("Invalid BSSID: " + text);
        }
        return text.replace(":", "").toLowerCase(Locale.ROOT);
    }
}
