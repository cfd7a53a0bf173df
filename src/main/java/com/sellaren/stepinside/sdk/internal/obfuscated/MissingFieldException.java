package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Raised when parsed JSON lacks a field that is required.
 */
public class MissingFieldException extends IOException {
    public MissingFieldException(String message) {
        super(message);
    }
}
