package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * A value that could not be written as JSON.
 */
public class JsonSerializationException extends IOException {

    public JsonSerializationException(Throwable cause) {
        super(cause);
    }
}
