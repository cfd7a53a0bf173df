package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BoolStateSource {
    EventObservable<Boolean> enabledFlow();

    boolean isEnabled();

    /**
     * Implementations may reject a label by throwing the checked ConversionException.
     */
    void setLabel(String str) throws ConversionException;
}
