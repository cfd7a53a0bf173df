package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface MapFileManager
{
  File getFile(String mapKey);
  
  List<String> listKeys();
  
  void resetActiveRetries(boolean rebuild);
  
  EventObservable<MapFileEvent> getEvents();
  
  EventObservable<Object> getLoadedMapKeysUpdated();
  
  void start();
  
  void shutdown();
  
  void removeMap(String mapKey);
  
  /**
   * Carries the map key an event refers to. The subclasses report a failure for that key, or that
   * the device was offline with no cached file for it.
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
    
    public static final class MapFileEventNoConnection
      extends MapFileManager.MapFileEvent
    {
      public MapFileEventNoConnection(String mapKey)
      {
        super(mapKey, null);
        Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
      }
    }
  }
  
  public static final class Defaults
  {
    /**
     * If bit 0 of mask is set, rebuild was omitted and defaults to false. A non-null handler is
     * rejected.
     */
    public static void resetActiveRetries(MapFileManager $this, boolean rebuild, int mask, Object handler)
    {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resetActiveRetries");
      }
      if ((mask & 0x1) != 0) {
        rebuild = false;
      }
      $this.resetActiveRetries(rebuild);
    }
  }
}
