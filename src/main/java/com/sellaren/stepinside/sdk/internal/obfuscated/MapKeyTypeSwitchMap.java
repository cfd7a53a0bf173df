/*
 * Maps each MapKeyType ordinal to a case number, INSTALLATION to 1 and POSITIONING to 2. The slot
 * of any other constant stays 0.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

public final class MapKeyTypeSwitchMap
{
  public static final int[] $EnumSwitchMapping$0 = new int[MapKeyPointerInfoWithUrlsDTO.MapKeyType.values().length];
  
  static
  {
    $EnumSwitchMapping$0[MapKeyPointerInfoWithUrlsDTO.MapKeyType.INSTALLATION.ordinal()] = 1;
    $EnumSwitchMapping$0[MapKeyPointerInfoWithUrlsDTO.MapKeyType.POSITIONING.ordinal()] = 2;
  }
}
