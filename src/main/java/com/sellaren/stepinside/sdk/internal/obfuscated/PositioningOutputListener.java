/*
 * Callback interface for nav-filter heading, location, motion and heading updates.
 * LocationListenerDefaults holds static bodies that an implementation can delegate to when it
 * ignores an event. onLocationUpdate takes its parameters in the same order as
 * PositioningEventSink.logLocation, so an implementation can forward them unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public abstract interface PositioningOutputListener
{
  public abstract void onNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate);
  
  public abstract void onLocationUpdate(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType, InternalLocationSource locationSource);
  
  public abstract void onMotionChanged(MotionType motionType);
  
  public abstract void onHeadingChanged(double heading);
  
  /**
   * Default bodies for the listener methods. Each does nothing beyond passing its reference
   * arguments to Intrinsics.checkParameterIsNotNull.
   */
  public static final class LocationListenerDefaults
  {
    public static void onNavFilterHeading(PositioningOutputListener $this, NavFilterHeadingEstimate navFilterHeadingEstimate)
    {
      Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
    }
    
    public static void onLocationUpdate(PositioningOutputListener $this, Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType, InternalLocationSource locationSource)
    {
      Intrinsics.checkParameterIsNotNull(location, "location");
      Intrinsics.checkParameterIsNotNull(status, "status");
      Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
      Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
      Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
    }
    
    public static void onMotionChanged(PositioningOutputListener $this, MotionType motionType)
    {
      Intrinsics.checkParameterIsNotNull(motionType, "motionType");
    }
    
    /**
     * The heading is a primitive, so there is nothing to check and the body is empty.
     */
    public static void onHeadingChanged(PositioningOutputListener $this, double heading) {}
  }
}
