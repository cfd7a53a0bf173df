package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.net.URL;

/**
 * Posts a JSON body to a URL and returns the HTTP status of the reply.
 */
public interface GraylogTransport {
    int post(URL url, byte[] json) throws IOException;
}
