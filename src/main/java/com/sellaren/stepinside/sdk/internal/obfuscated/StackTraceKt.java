/*
 * Captures a throwable's printStackTrace output in an in-memory buffer and returns it decoded as
 * UTF-8, or an empty string when that charset is unsupported.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public final class StackTraceKt {
    public static final String stackTraceToString(Throwable $receiver) {
        Preconditions.checkParameterIsNotNull($receiver, "$receiver");
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        $receiver.printStackTrace((new PrintStream(os)));
        String stackTrace;
        try {
            stackTrace = os.toString("UTF8");
            Preconditions.checkExpressionValueIsNotNull(stackTrace, "os.toString(\"UTF8\")");
        } catch (UnsupportedEncodingException e) {
            stackTrace = "";
        }

        return stackTrace;
    }
}
