package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Checked failure raised when a value or state can't be turned into what the caller asked for,
 * e.g. no network when one is required, or no map version entry for a key.
 */
public class ConversionException extends Exception {

    public ConversionException(String message) {
        super(message);
    }
}
