package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Raised when parsed JSON lacks a field that is required.
 */
public class MissingFieldException extends ResponseException {
    public MissingFieldException(String message) {
        super(message);
    }
}
