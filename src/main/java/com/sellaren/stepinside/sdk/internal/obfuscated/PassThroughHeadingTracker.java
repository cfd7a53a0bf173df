/*
 * Forwards each heading given to updateHeading straight to the consumer, without gating. Rate
 * updates and heading sources are ignored.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PassThroughHeadingTracker implements HeadingTracker {
    private HeadingConsumer consumer;

    @Override
    public void updateHeading(double heading) {
        if (consumer != null) {
            consumer.onHeading(heading);
        }
    }

    @Override
    public void update(long tick, double turnRate, double delta) {
        // noop
    }

    @Override
    public void setHeadingConsumer(HeadingConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void setHeadingSource(HeadingSource source) {

    }
}
