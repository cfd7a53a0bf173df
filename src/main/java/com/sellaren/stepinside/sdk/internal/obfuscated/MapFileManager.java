package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface MapFileManager
{
  File getFile(String mapKey);
  
  List<String> listKeys();
  
  void setRetriesActive(boolean active);
  
  EventObservable<MapFileEvent> getEvents();
  
  EventObservable<Object> getPendingDownloads();
  
  void resetAll();
  
  void shutdown();
  
  void removeMap(String mapKey);
  
  /**
   * Carries the map key an event refers to. The subclasses report the failure or success for that
   * key.
   */
  public static abstract class MapFileEvent
  {
    private final String mapKey;
    
    private MapFileEvent(String mapKey)
    {
      this.mapKey = mapKey;
    }
    
    public MapFileEvent(String mapKey, DefaultConstructorMarker marker)
    {
      this(mapKey);
    }
    
    public static final class MapFileEventFailure
      extends MapFileManager.MapFileEvent
    {
      private final Exception exception;
      
      public MapFileEventFailure(String mapKey, Exception exception)
      {
        super(mapKey, null);
        Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        this.exception = exception;
      }
    }
    
    public static final class MapFileEventSuccess
      extends MapFileManager.MapFileEvent
    {
      public MapFileEventSuccess(String mapKey)
      {
        super(mapKey, null);
        Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
      }
    }
  }
  
  public static final class Defaults
  {
    /**
     * If bit 0 of i is set, active was omitted and defaults to false. A non-null obj is rejected.
     */
    public static void setRetriesActive(MapFileManager $this, boolean active, int i, Object obj)
    {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetActiveRetries");
      }
      if ((i & 0x1) != 0) {
        active = false;
      }
      $this.setRetriesActive(active);
    }
  }
}
