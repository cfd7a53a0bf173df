package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives positioning events for logging, one method per event kind, mirroring the callbacks of
 * PositioningOutputListener.
 */
public interface PositioningEventSink
{
  void logHeading(double heading);
  
  void logHeadingEstimate(HeadingEstimate headingEstimate);
  
  void logNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate);
  
  void logLocation(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType, InternalLocationSource locationSource);
  
  void logMotion(MotionType motionType);
}
