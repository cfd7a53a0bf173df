/*
 * Produces a String from either raw bytes or a character sequence. Non-null bytes are decoded with
 * the named charset, with any IOException wrapped in RuntimeException; otherwise chars supplies
 * the text.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.io.Serializable;

public class EncodedText implements Serializable
{
    protected CharSequence chars;
    protected byte[] bytes;
    protected String charset;

    @Override
    public String toString() {
        if (bytes != null) {
            try {
                return new String(bytes, charset);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return chars.toString();
    }
}
