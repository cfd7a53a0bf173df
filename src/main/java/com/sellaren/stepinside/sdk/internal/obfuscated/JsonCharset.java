package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonEncoding;

/**
 * The character encodings a JsonWriter can write, each with its Jackson encoding.
 */
public enum JsonCharset {
    UTF8(JsonEncoding.UTF8);

    final JsonEncoding encoding;

    JsonCharset(JsonEncoding encoding) {
        this.encoding = encoding;
    }
}
