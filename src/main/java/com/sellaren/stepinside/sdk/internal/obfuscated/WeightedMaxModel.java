/*
 * Density equal to the largest weighted component at a point, so overlapping components do not add
 * up.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class WeightedMaxModel implements PressureDensity {
    /**
     * Parallel lists kept aligned because addComponent is the only place either grows.
     */
    private List<GaussianComponent> components = new ArrayList<>();
    private List<Double> weights = new ArrayList<>();

    @Override
    public double density(double d) {
        // Starting from 0 makes an empty model return 0 and floors negative weighted values at 0.
        double d2 = 0.0d;
        for (int i = 0; i < this.components.size(); i++) {
            d2 = Math.max(d2, this.weights.get(i).doubleValue() * this.components.get(i).density(d));
        }
        return d2;
    }

    public WeightedMaxModel addComponent(GaussianComponent gaussianComponent, double d) {
        this.components.add(gaussianComponent);
        this.weights.add(Double.valueOf(d));
        return this;
    }

    /**
     * Adds the component and its mirror around zero with the same weight, so the model covers both
     * signs of change.
     */
    public WeightedMaxModel addMirroredComponent(GaussianComponent gaussianComponent, double d) {
        addComponent(gaussianComponent, d);
        addComponent(gaussianComponent.negate(), d);
        return this;
    }
}
