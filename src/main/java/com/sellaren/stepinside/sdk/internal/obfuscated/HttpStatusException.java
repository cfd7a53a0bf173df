package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A response whose status code is not among the expected ones, with the body the server sent.
 */
public class HttpStatusException extends Exception {

    private final int code;
    private final String body;

    public HttpStatusException(int code, String body) {
        super("Unexpected HTTP status " + code + ": " + body);
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
