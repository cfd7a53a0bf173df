package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Checked failure raised when a server response or a parsed document can't be used.
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
