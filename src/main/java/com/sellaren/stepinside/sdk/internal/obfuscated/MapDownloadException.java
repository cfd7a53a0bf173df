package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A failed map key info fetch or map file download, with its error code and the underlying cause,
 * if any.
 */
public class MapDownloadException extends Exception {

    private final ErrorCode errorCode;

    public MapDownloadException(ErrorCode errorCode) {
        this(errorCode, null);
    }

    public MapDownloadException(ErrorCode errorCode, Throwable underlyingException) {
        super(errorCode.getShortMessage(), underlyingException);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Throwable getUnderlyingException() {
        return getCause();
    }
}
