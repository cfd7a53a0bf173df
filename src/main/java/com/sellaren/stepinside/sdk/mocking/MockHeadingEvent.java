/*
 * A replayed mock event that carries a heading, delivered once its delay in milliseconds has
 * passed.
 */
package com.sellaren.stepinside.sdk.mocking;

import com.sellaren.stepinside.sdk.Heading;

public final class MockHeadingEvent extends MockPositioningEvent {
    private final Heading heading;

    public MockHeadingEvent(long delayMs, Heading heading) {
        super(delayMs);
        this.heading = heading;
    }

    public Heading getHeading() {
        return heading;
    }
}
