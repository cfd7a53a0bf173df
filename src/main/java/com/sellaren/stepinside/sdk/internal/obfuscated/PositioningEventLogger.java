/*
 * Turns each positioning event into a log record and hands it to the log. Each record is stamped
 * with a time taken from the provider. The provider is invoked once per event, at the moment of
 * logging, so each record carries its own time. Reference arguments are checked for null before
 * the provider is called.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class PositioningEventLogger
  implements PositioningEventSink
{
  private final PositioningLog log;
  private final Callback<LogRecordTime> logRecordTimeProvider;
  
  public PositioningEventLogger(PositioningLog log, Callback<? extends LogRecordTime> logRecordTimeProvider)
  {
    Intrinsics.checkParameterIsNotNull(log, "log");
    Intrinsics.checkParameterIsNotNull(logRecordTimeProvider, "logRecordTimeProvider");
    this.log = log;
    // The cast drops the wildcard so invoke returns LogRecordTime; the provider is only ever read
    // from.
    this.logRecordTimeProvider = ((Callback<LogRecordTime>)logRecordTimeProvider);
  }
  
  @Override
  public void logHeading(double heading)
  {
    // The heading is a primitive double, so there is nothing to check for null.
    log.record(new HeadingLogRecord(logRecordTimeProvider.invoke(), heading));
  }
  
  @Override
  public void logHeadingEstimate(HeadingEstimate headingEstimate)
  {
    Intrinsics.checkParameterIsNotNull(headingEstimate, "headingEstimate");
    LogRecordTime logRecordTime = logRecordTimeProvider.invoke();
    log.record(new HeadingEstimateLogRecord(logRecordTime, headingEstimate));
  }
  
  @Override
  public void logNavFilterHeading(NavFilterHeadingEstimate navFilterHeadingEstimate)
  {
    Intrinsics.checkParameterIsNotNull(navFilterHeadingEstimate, "navFilterHeadingEstimate");
    log.record(new NavFilterHeadingLogRecord(logRecordTimeProvider.invoke(), navFilterHeadingEstimate));
  }
  
  @Override
  public void logLocation(Coordinate3D location, double positionAccuracy, LocationStatus status, NavFilterStatus navFilterStatus, InternalAvailability locationAvailability, double headingAccuracy, MotionType motionType, InternalLocationSource locationSource)
  {
    Intrinsics.checkParameterIsNotNull(location, "location");
    Intrinsics.checkParameterIsNotNull(status, "status");
    Intrinsics.checkParameterIsNotNull(navFilterStatus, "navFilterStatus");
    Intrinsics.checkParameterIsNotNull(locationAvailability, "locationAvailability");
    Intrinsics.checkParameterIsNotNull(motionType, "motionType");
    Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
    // The record takes headingAccuracy right after positionAccuracy and locationAvailability last.
    // locationSource is checked but not stored in the record.
    log.record(new LocationLogRecord(logRecordTimeProvider.invoke(), location, positionAccuracy, headingAccuracy, status, navFilterStatus, motionType, locationAvailability));
  }
  
  @Override
  public void logMotion(MotionType motionType)
  {
    Intrinsics.checkParameterIsNotNull(motionType, "motionType");
    log.record(new MotionTypeLogRecord(logRecordTimeProvider.invoke(), motionType));
  }
}
