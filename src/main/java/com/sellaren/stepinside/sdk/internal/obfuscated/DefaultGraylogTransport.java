/*
 * Sends a JSON body to a URL as one HTTP POST and returns the server's status code, closing the
 * connection whether or not the exchange succeeds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts with HttpURLConnection, 10 s connect and read timeouts.
 */
public final class DefaultGraylogTransport implements GraylogTransport {
    @Override
    public int post(URL url, byte[] json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The body goes out with a Content-Length equal to the array's length instead of being
            // buffered; writing a different number of bytes makes the stream fail.
            connection.setFixedLengthStreamingMode(json.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json);
            }
            // For this connection class, an error status such as 500 comes back as the returned
            // code and is not thrown.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
