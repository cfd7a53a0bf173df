package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Chooses the heading that is published, from the motion heading and the navigation filter's
 * heading, and tells its HeadingEstimateListeners.
 */
public interface HeadingSwitcher {
    void setMotionHeading(double heading);

    void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate);

    void onLocationAvailability(InternalAvailability locationAvailability);

    void addListener(HeadingEstimateListener listener);

    void removeListener(HeadingEstimateListener listener);
}
