/*
 * Builds the starting particle cloud: createParticles wraps each input position in a private
 * Particle and gives it a heading offset drawn from a Gaussian whose mean and standard deviation
 * come from the state vector. A Particle is a mutable holder of position, speed, likelihood and
 * heading offset; speed and likelihood start at 0 until set. copy is how ParticleSet.resample
 * duplicates a drawn particle.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates particles: each is a position on the network and a heading offset, the particle's own
 * error of the device heading.
 */
public class ParticleFactory {

    /**
     * One particle per position. The heading offsets are drawn from the state: mean first,
     * standard deviation second.
     */
    public List<MutableLocation> createParticles(List<EstimationInput> positions, StateVector state) {
        // Sized to the input, since exactly one particle is made per position; an empty list gives
        // an empty result.
        List<MutableLocation> particles = new ArrayList<>(positions.size());
        for (EstimationInput position : positions) {
            Particle particle = new Particle(position);
            // Each particle draws its own offset, so particles at the same position can still
            // differ in heading.
            particle.setHeadingOffset(GaussianNoise.sample(state.first, state.second));
            particles.add(particle);
        }
        return particles;
    }

    private static final class Particle implements MutableLocation {
        private EstimationInput position;
        private double speed;
        private double likelihood;
        private double headingOffset;

        Particle(EstimationInput position) {
            this.position = position;
        }

        @Override
        public EstimationInput getPosition() {
            return position;
        }

        @Override
        public void setPosition(EstimationInput position) {
            this.position = position;
        }

        @Override
        public MutableLocation copy() {
            // The copy gets a new EstimationInput built from the link id and offset rather than
            // the original's object, so duplicates made by resampling start equal but hold
            // separate position objects.
            Particle copy = new Particle(new EstimationInput(position.getLinkId(), position.getOffset()));
            copy.speed = speed;
            copy.likelihood = likelihood;
            copy.headingOffset = headingOffset;
            return copy;
        }

        @Override
        public void setSpeed(double speed) {
            this.speed = speed;
        }

        @Override
        public double getSpeed() {
            return speed;
        }

        @Override
        public void setLikelihood(double likelihood) {
            this.likelihood = likelihood;
        }

        @Override
        public double getLikelihood() {
            return likelihood;
        }

        @Override
        public void setHeadingOffset(double headingOffset) {
            this.headingOffset = headingOffset;
        }

        @Override
        public double getHeadingOffset() {
            return headingOffset;
        }
    }
}
