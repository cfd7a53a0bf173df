package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The particles of a filter and their weights, which always sum to 1.
 */
public class ParticleSet {
    private final StateVector state;
    private List<MutableLocation> particles = new ArrayList<>();
    private double[] weights = new double[0];

    /**
     * The state gives new particles their heading offsets: mean first, standard deviation second.
     */
    public ParticleSet(StateVector state) {
        this.state = state;
    }

    public int size() {
        return particles.size();
    }

    public StateVector getState() {
        return state;
    }

    public MutableLocation get(int index) {
        return particles.get(index);
    }

    public double getWeight(int index) {
        return weights[index];
    }

    /**
     * Replaces all particles; each gets the same weight.
     */
    public void setParticles(List<MutableLocation> particles) {
        this.particles = new ArrayList<>(particles);
        this.weights = new double[particles.size()];
        Arrays.fill(weights, 1.0 / particles.size());
    }

    /**
     * Multiplies each weight by its particle's likelihood, given as its logarithm, and normalises.
     */
    public void updateWeights(double[] logLikelihoods) {
        double max = Double.NEGATIVE_INFINITY;
        for (double logLikelihood : logLikelihoods) {
            max = Math.max(max, logLikelihood);
        }
        double sum = 0.0;
        for (int i = 0; i < weights.length; i++) {
            weights[i] *= Math.exp(logLikelihoods[i] - max);
            sum += weights[i];
        }
        if (!(sum > 0.0)) {
            // Every weight vanished: start again from equal weights.
            Arrays.fill(weights, 1.0 / weights.length);
            return;
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
    }

    /**
     * 1 / sum of squared weights: the number of particles if all weigh the same, 1 if one has all
     * the weight.
     */
    public double effectiveSize() {
        double sum = 0.0;
        for (double weight : weights) {
            sum += weight * weight;
        }
        return 1.0 / sum;
    }

    /**
     * Systematic resampling: draws as many particles as there are, each as a copy of a particle
     * chosen with probability equal to its weight, and gives them equal weights.
     */
    public void resample() {
        int count = particles.size();
        List<MutableLocation> drawn = new ArrayList<>(count);
        double step = 1.0 / count;
        double target = ThreadLocalRandom.current().nextDouble() * step;
        double cumulative = weights.length > 0 ? weights[0] : 0.0;
        int index = 0;
        for (int i = 0; i < count; i++) {
            while (target > cumulative && index < count - 1) {
                index++;
                cumulative += weights[index];
            }
            drawn.add(particles.get(index).copy());
            target += step;
        }
        setParticles(drawn);
    }
}
