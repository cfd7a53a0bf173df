package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

public interface MapKeyPointerProvider
{
    /**
     * Looks up pointer info for one customer, map key and version. Failures surface as
     * MapDownloadException.
     */
    MapKeyPointerInfoWithUrlsDTO getMapKeyPointerInfo( String aCustomerId, String aMapKey, int aVersion ) throws MapDownloadException;

}
