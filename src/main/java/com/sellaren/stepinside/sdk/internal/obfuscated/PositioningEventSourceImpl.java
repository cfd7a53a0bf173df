/*
 * Apart from its sink it holds no state. Each logged event becomes one synchronous sink call on
 * the caller's thread, with the arguments unchanged and nothing buffered, filtered or reordered.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Hands the engine's headings, heading estimates, nav filter headings, locations and motion types
 * to a PositioningEventSink, one call per event; other callbacks carry nothing to log.
 */
public final class PositioningEventSourceImpl implements DataLoggerWriter {
    private final PositioningEventSink sink;

    public PositioningEventSourceImpl(PositioningEventSink sink) {
        this.sink = sink;
    }

    @Override
    public void onHeadingChanged(double heading) {
        sink.logHeading(heading);
    }

    @Override
    public void onHeadingEstimate(HeadingEstimate headingEstimate) {
        sink.logHeadingEstimate(headingEstimate);
    }

    @Override
    public void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate) {
        sink.logNavFilterHeading(navFilterHeadingEstimate);
    }

    /**
     * All eight location values reach logLocation in the same order, so the sink's parameter order
     * must stay in step with this listener's.
     */
    @Override
    public void onLocationUpdate(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus,
                                 InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType,
                                 InternalLocationSource locationSource) {
        sink.logLocation(location, positionAccuracy, status, navFilterStatus, locationAvailability, headingAccuracy, motionType, locationSource);
    }

    @Override
    public void onMotionChanged(MotionType motionType) {
        sink.logMotion(motionType);
    }

    @Override
    public void onSettingsChanged(SdkSettings settings) {
    }

    @Override
    public void onReady() {
    }

    /**
     * The raw onHeading is separate from onHeadingChanged: logHeading receives values only from
     * onHeadingChanged.
     */
    @Override
    public void onHeading(double heading) {
    }

    /**
     * Steps are not logged here, so the sink gets no step timestamps from this source.
     */
    @Override
    public void onStep(long timestamp, double heading, double stdDev) {
    }
}
