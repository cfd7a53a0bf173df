package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

public interface MapKeyPointerProvider
{
    /**
     * Looks up pointer info for one customer and map key, connecting within the given timeout in
     * milliseconds. Failures surface as MapDownloadException.
     */
    MapKeyPointerInfoWithUrlsDTO getMapKeyPointerInfo( String aCustomerId, String aMapKey, int aConnectTimeOutMillis ) throws MapDownloadException;

}
