/*
 * Holds a required building map and an optional radio map as a value with field-based equality.
 * create derives the radio map from the building map itself.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PositioningMapData
{
  public static final PositioningMapDataCompanion Companion = new PositioningMapDataCompanion(null);
  private final BuildingMap buildingMap;
  private final RadioMap radioMap;
  
  public PositioningMapData(BuildingMap buildingMap, RadioMap radioMap)
  {
    Intrinsics.checkParameterIsNotNull(buildingMap, "buildingMap");
    this.buildingMap = buildingMap;
    // Only buildingMap is checked, so radioMap may be null.
    this.radioMap = radioMap;
  }
  
  public static final PositioningMapData create(BuildingMap buildingMap)
  {
    return PositioningMapData.Companion.create(buildingMap);
  }
  
  public final BuildingMap getBuildingMap()
  {
    return buildingMap;
  }
  
  public final RadioMap getRadioMap()
  {
    return radioMap;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean result;
    if (this != obj)
    {
      // Two instances are equal when both fields match under areEqual; two null radio maps count
      // as equal.
      if ((obj instanceof PositioningMapData) && (Intrinsics.areEqual(buildingMap, ((PositioningMapData)obj).buildingMap)) && (Intrinsics.areEqual(radioMap, ((PositioningMapData)obj).radioMap))) {
        result = true;
      } else {
        result = false;
      }
    }
    else
    {
      result = true;
    }
    return result;
  }
  
  @Override
  public int hashCode()
  {
    BuildingMap buildingMap = this.buildingMap;
    // Example: a building hash of 5 and a null radio map give 5 * 31 + 0 = 155.
    int hash = (buildingMap != null ? buildingMap.hashCode() : 0) * 31;
    RadioMap radioMap = this.radioMap;
    return hash + (radioMap != null ? radioMap.hashCode() : 0);
  }
  
  @Override
  public String toString()
  {
    return "PositioningMapData(buildingMap=" + buildingMap + ", radioMap=" + radioMap + ")";
  }
  
  public static final class PositioningMapDataCompanion
  {
    private PositioningMapDataCompanion() {}
    
    public PositioningMapDataCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    /**
     * Takes the radio map from buildingMap.getRadioMap(), which may give null since the
     * constructor accepts it.
     */
    public final PositioningMapData create(BuildingMap buildingMap)
    {
      Intrinsics.checkParameterIsNotNull(buildingMap, "buildingMap");
      return new PositioningMapData(buildingMap, buildingMap.getRadioMap());
    }
  }
}
