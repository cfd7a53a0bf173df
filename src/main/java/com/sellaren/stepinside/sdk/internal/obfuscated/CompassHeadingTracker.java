/*
 * Tracks a heading by integrating turn rate over time and nudging it toward an optional source
 * heading, then emits it through a gate to a consumer. Each update integrates, then corrects, then
 * emits, so the gate sees the corrected value. Without a source the tracker only integrates.
 * Direct heading updates are ignored.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class CompassHeadingTracker implements HeadingTracker {
    private HeadingConsumer consumer;
    private HeadingSource source;
    private double heading;
    private HeadingGate gate;

    public CompassHeadingTracker(HeadingGateSettings config) {
        this.gate = new HeadingGate(config);
    }

    private Double readSourceHeading() {
        if (source == null) {
            return null;
        }
        double modHeading = source.getHeading();
        // The cosine is positive when the source lies within 90 degrees of the tracked heading.
        // Example: a source of 0.5 with heading 0 gives (0.5+π)%2π−π = 0.5. With heading π it
        // gives (0.5+2π)%2π−π ≈ −2.64, which is shifted by π.
        double diff = Math.cos(heading - modHeading);
        if (diff > 0) {
            modHeading += 2 * Math.PI / 2;
        } else {
            modHeading += 2 * Math.PI;
        }
        return modHeading % (2 * Math.PI) - Math.PI;
    }

    private void integrateRate(double delta, double turnRate) {
        this.heading += delta * turnRate;
        this.heading = wrapAngle(this.heading);
    }

    private void emitHeading(long tick) {
        double newHeading = this.heading % (Math.PI * 2);
        if (consumer != null && gate.accept(newHeading, tick)) {
            consumer.onHeading(newHeading);
        }
    }

    private double wrapAngle(double angle) {
        return AngleMath.normalize(angle);
    }

    private void correctTowardSource(double delta) {
        if (source == null) {
            return;
        }
        Double sensorHeading = readSourceHeading();
        if (sensorHeading == null) {
            return;
        }
        Double deltaHeading = wrapAngle(sensorHeading - heading);
        // A difference of exactly zero takes the negative branch, so the heading still moves on
        // every update.
        double correctionGain = deltaHeading > 0 ? 1D : -1D;
        // Fixed correction rate of 2.5 degrees per time unit towards the source heading
        double correction = correctionGain * 2.5 / 180D * Math.PI;
        // With delta 1 the step is about 0.0436 rad, the same size however far away the source is.
        heading += correction * delta;
        heading = wrapAngle(heading);
    }

    @Override
    public void updateHeading(double heading) {
    }

    @Override
    public void update(long tick, double turnRate, double delta) {
        integrateRate(delta, turnRate);
        correctTowardSource(delta);
        emitHeading(tick);
    }

    @Override
    public void setHeadingConsumer(HeadingConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void setHeadingSource(HeadingSource source) {
        this.source = source;
    }
}
