/*
 * Tracks a heading by integrating turn rate over time, with no correction, and passes each new
 * value through the gate to the consumer. Direct heading updates and heading sources are ignored,
 * so any error in the rates stays in the heading.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class GyroHeadingTracker implements HeadingTracker {
    private HeadingConsumer consumer;
    private double heading;
    private HeadingGate gate;

    public GyroHeadingTracker(HeadingGateSettings config) {
        this.gate = new HeadingGate(config);
    }

    private void integrateRate(double delta, double turnRate) {
        // Example: heading 0, turnRate 0.1 and delta 2 give 0.2 before wrapping.
        this.heading += delta * turnRate;
        this.heading = wrapAngle(this.heading);
    }

    private void emitHeading(long jiffies) {
        double newHeading = this.heading % (Math.PI * 2);
        if (consumer != null && gate.accept(newHeading, jiffies)) {
            consumer.onHeading(newHeading);
        }
    }

    private double wrapAngle(double angle) {
        return AngleMath.normalize(angle);
    }

    @Override
    public void updateHeading(double heading) {
        // nothing to do
    }

    @Override
    public void update(long tick, double turnRate, double delta) {
        integrateRate(delta, turnRate);
        emitHeading(tick);
    }

    @Override
    public void setHeadingConsumer(HeadingConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void setHeadingSource(HeadingSource source) {

    }
}
