package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Resamples the particle population around a given position with randomized height.
 */
public class ParticleResampler {
    /**
     * Replaces every particle with one placed at a given measurement.
     */
    private ParticleSet particleSet;
    private FloorGraph radioModel;
    private final ParticleFactory particleFactory;
    private SpreadConfig spreadConfig;

    public ParticleResampler(ParticleSet particleSet,
                            FloorGraph radioModel,
                            ParticleFactory particleFactory,
                            SpreadConfig spreadConfig) {
        this.particleSet = particleSet;
        this.radioModel = radioModel;
        this.particleFactory = particleFactory;
        this.spreadConfig = spreadConfig;
    }

    /// Resamples all particles around a measurement with randomized height.
    ///
    /// - Parameter measurement: Position to spread particles around
    /// - Parameter heightRange: Spread of the random height offset
    public void spreadParticles(EstimationInput measurement, double heightRange) {
        // The particle count stays the same. An empty set gets an empty list of inputs.
        int particleCount = particleSet.size();
        List<EstimationInput> new_measurements = new ArrayList<>(particleCount);
        // One particle per state, each at the measurement with a randomized height
        for (int i = 0; i < particleCount; i++) {
            // Each particle draws its own height offset while sharing the planar position.
            // heightRange is the noise's second parameter.
            double randomHeight = measurement.getOffset() + GaussianNoise.sample(0.0, heightRange);
            EstimationInput modified = new EstimationInput(measurement.getLinkId(), randomHeight);
            // Any return value is ignored, so snapping must act on modified itself.
            radioModel.snapToMap(modified, spreadConfig.shouldSnapToMap());
            new_measurements.add(modified);
        }

        // Replaces the whole population and keeps the set's current state.
        particleSet.setParticles(particleFactory.createParticles(new_measurements, particleSet.getState()));
    }

    /// Convenience method: converts a coordinate to EstimationInput and resamples.
    ///
    /// - Parameter coordinate: 3D coordinate to spread particles around
    /// - Parameter heightRange: Spread of the random height offset
    /// - Throws: ConversionException
    public void spreadFromMeasurement(Coordinate3D coordinate, double heightRange) throws ConversionException {
        // If conversion throws, no particle has changed yet.
        MapPoint mapPoint = radioModel.toMapPoint(coordinate);
        EstimationInput measurement = radioModel.toEstimationInput(mapPoint);
        spreadParticles(measurement, heightRange);
    }
}
