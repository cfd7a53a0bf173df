package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Locale;

/**
 * A Bssid parsed from its text form, six hex pairs with or without colons between them. A map
 * names its Wi-Fi radios with the frequency after an @ (a0b1c2d3e401@2412), as measurements carry
 * it; without one the frequency is not yet known (0) until Bssid.withFrequency sets it.
 */
public class BssidFromString extends Bssid {

    public BssidFromString(String text) throws ConversionException {
        super(parse(text), text.contains("@") ? Integer.parseInt(text.substring(text.indexOf('@') + 1)) : 0);
    }

    private static String parse(String text) throws ConversionException {
        if (text == null || !text.matches("[0-9A-Fa-f]{2}(:?[0-9A-Fa-f]{2}){5}(@[0-9]+)?")) {
            throw new ConversionException("Invalid BSSID: " + text);
        }
        return text.replaceAll(":|@.*", "").toLowerCase(Locale.ROOT);
    }
}
