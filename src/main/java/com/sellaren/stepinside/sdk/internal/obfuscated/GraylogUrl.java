package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A GELF HTTP input given by its URL.
 */
public final class GraylogUrl implements GraylogTarget {
    private final URL url;

    public GraylogUrl(String url) throws MalformedURLException {
        this.url = new URL(url);
    }

    @Override
    public URL getUrl() {
        return url;
    }
}
