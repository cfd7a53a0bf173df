package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Position provider whose speed and heading can be set and which can be copied.
 */
public interface MutableLocation extends PositionProvider {
    MutableLocation copy();

    void setSpeed(double speed);
    double getSpeed();
    void setHeading(double heading);
    double getHeading();

    void setPosition(EstimationInput position);

    /**
     * The particle's own error of the device heading, in radians. The heading slot above holds
     * the likelihood that BuildingLikelihoodUpdater writes.
     */
    void setHeadingOffset(double headingOffset);
    double getHeadingOffset();
}
