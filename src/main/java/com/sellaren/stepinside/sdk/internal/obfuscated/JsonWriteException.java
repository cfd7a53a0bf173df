package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Raised when JSON output can't be written in the requested form.
 */
public class JsonWriteException extends IOException {
    public JsonWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
