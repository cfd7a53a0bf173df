package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.HttpURLConnection;

/**
 * HTTP client for conditional GETs: 304 Not Modified counts as success, and the ETag to send is
 * set per request with setIfNoneMatch.
 */
public class ApiClient extends BaseHttpClient {

    public ApiClient(String baseUrl) {
        super(baseUrl);
        expectedCodes.add(HttpURLConnection.HTTP_NOT_MODIFIED);
    }

    /** A null or empty ETag sends no If-None-Match header. */
    public void setIfNoneMatch(String etag) {
        if (etag == null || etag.isEmpty()) {
            headers.remove("If-None-Match");
        } else {
            headers.put("If-None-Match", etag);
        }
    }
}
