package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BoolStateSource {
    EventObservable<Boolean> enabledFlow();

    boolean isEnabled();

    /**
     * Throws the checked ConversionException with the given message when not enabled.
     */
    void requireEnabled(String message) throws ConversionException;
}
