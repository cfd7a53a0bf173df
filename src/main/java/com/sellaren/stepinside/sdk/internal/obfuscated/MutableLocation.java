package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Position provider whose speed and likelihood can be set and which can be copied.
 */
public interface MutableLocation extends PositionProvider {
    MutableLocation copy();

    void setSpeed(double speed);
    double getSpeed();
    void setLikelihood(double likelihood);
    double getLikelihood();

    void setPosition(EstimationInput position);

    /**
     * The particle's own error of the device heading, in radians. The likelihood above is the one
     * that BuildingLikelihoodUpdater writes.
     */
    void setHeadingOffset(double headingOffset);
    double getHeadingOffset();
}
