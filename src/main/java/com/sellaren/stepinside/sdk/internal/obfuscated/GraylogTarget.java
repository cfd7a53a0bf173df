package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.URL;

/**
 * Where GELF messages are posted.
 */
public interface GraylogTarget {
    URL getUrl();
}
