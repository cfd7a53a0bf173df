package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Raised when parsing reads more entries than its loop allows, so unbounded input stops it.
 */
public class IterationLimitException extends IOException {
    public IterationLimitException(String message) {
        super(message);
    }
}
