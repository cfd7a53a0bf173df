package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Publishes the navigation filter's heading while the location is available and that heading
 * agrees with the motion heading, and the motion heading otherwise. Agreement has a hysteresis:
 * the switch to the filter needs a difference of at most the to-nav-filter threshold, and the
 * filter is kept while the difference stays within the to-motion-sensor threshold. After a switch
 * the published heading moves from its old value to the new source in transitionSteps equal parts,
 * one per update. Headings come in radians and go out in degrees in [0, 360).
 */
public final class HeadingSwitcherImpl implements HeadingSwitcher {
    private final MotionSensorSettings settings;
    private final Set<HeadingEstimateListener> listeners = new CopyOnWriteArraySet<>();
    private Double motionHeading;
    private Double navFilterHeading;
    private boolean available;
    private boolean useNavFilter;
    private Double published;
    private double transitionFrom;
    private int transitionLeft;

    public HeadingSwitcherImpl(MotionSensorSettings settings) {
        this.settings = settings;
    }

    /**
     * The motion heading, as the estimator reports it through onHeading.
     */
    @Override
    public synchronized void setMotionHeading(double heading) {
        motionHeading = heading;
        publish();
    }

    @Override
    public synchronized void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        navFilterHeading = navFilterHeadingEstimate.getHeading();
        publish();
    }

    @Override
    public synchronized void onLocationAvailability(InternalAvailability locationAvailability) {
        available = locationAvailability == InternalAvailability.AVAILABLE;
    }

    private void publish() {
        boolean wasNavFilter = useNavFilter;
        if (!available || navFilterHeading == null) {
            useNavFilter = false;
        } else if (motionHeading == null) {
            useNavFilter = true;
        } else {
            double diff = Math.abs(AngleMath.normalize(navFilterHeading - motionHeading));
            useNavFilter = diff <= (useNavFilter
                    ? settings.getHeadingSwitcherThresholdToMotionSensorInRad_android()
                    : settings.getHeadingSwitcherThresholdToNavFilterInRad_android());
        }
        Double target = useNavFilter ? navFilterHeading : motionHeading;
        if (target == null) {
            return;
        }
        int steps = settings.getHeadingSwitcherTransitionSteps_android();
        if (useNavFilter != wasNavFilter && published != null) {
            transitionFrom = published;
            transitionLeft = steps;
        }
        double heading = target;
        if (transitionLeft > 0) {
            heading = transitionFrom + AngleMath.normalize(target - transitionFrom) * (steps - transitionLeft + 1) / steps;
            transitionLeft--;
        }
        published = heading;
        HeadingEstimate estimate = new HeadingEstimate(MathUtils.mod(Math.toDegrees(heading), 360.0));
        for (HeadingEstimateListener listener : listeners) {
            listener.onHeadingEstimate(estimate);
        }
    }

    @Override
    public void addListener(HeadingEstimateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(HeadingEstimateListener listener) {
        listeners.remove(listener);
    }
}
