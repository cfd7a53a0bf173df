/*
 * Detects repeated names within one scope. The first two names are kept in fields, and a HashSet
 * is only created once a third distinct name arrives. The source object, a reader or a writer, is
 * only carried along for getValue. reset empties the detector so it can be reused, and copy gives
 * an empty detector on the same source.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.HashSet;

public class DuplicateDetector
{
  protected HashSet<String> otherValues;
  protected final Object value;
  protected String firstValue;
  protected String secondValue;
  
  private DuplicateDetector(Object src)
  {
    value = src;
  }
  
  public static DuplicateDetector forWriter(JsonWriter jg)
  {
    return new DuplicateDetector(jg);
  }
  
  public static DuplicateDetector forReader(JsonReader jp)
  {
    return new DuplicateDetector(jp);
  }
  
  public DuplicateDetector copy()
  {
    return new DuplicateDetector(value);
  }
  
  /**
   * Returns true only when the name was seen before. For the sequence "a", "b", "c", "c", the
   * first three calls return false and the last returns true, because add finds "c" already in the
   * set.
   */
  public boolean isDup(String name)
  {
    if (firstValue == null)
    {
      firstValue = name;
      return false;
    }
    if (name.equals(firstValue)) {
      return true;
    }
    if (secondValue == null)
    {
      secondValue = name;
      return false;
    }
    if (name.equals(secondValue)) {
      return true;
    }
    if (otherValues == null)
    {
      // The set is seeded with both field names, so later checks only need the set.
      otherValues = new HashSet(16);
      otherValues.add(firstValue);
      otherValues.add(secondValue);
    }
    return !otherValues.add(name);
  }
  
  public void reset()
  {
    firstValue = null;
    secondValue = null;
    otherValues = null;
  }
  
  public Object getValue()
  {
    return value;
  }
}
