package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sends a GELF message as JSON in an HTTP POST to the target. A reply other than 2xx is an
 * IOException, so the sender's Retrier tries again.
 */
public class GelfTransport {
    private final GraylogTarget target;
    private final GraylogTransport transport;

    public GelfTransport(GraylogTarget target, GraylogTransport transport) {
        this.target = target;
        this.transport = transport;
    }

    /**
     * @throws IllegalArgumentException if the message lacks its host or short message
     */
    public void send(GelfMessage message) throws IOException {
        int status = transport.post(target.getUrl(), message.toJson().getBytes(StandardCharsets.UTF_8));
        if (status / 100 != 2) {
            throw new IOException("GELF input " + target.getUrl() + " replied " + status);
        }
    }
}
