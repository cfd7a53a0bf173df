/*
 * Records events keyed by a generic id type, either with string arguments or with a throwable.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface EventLogger<TEventId> {
    void logEvent(TEventId eventId, String... args);

    void logError(TEventId eventId, Throwable t);
}
