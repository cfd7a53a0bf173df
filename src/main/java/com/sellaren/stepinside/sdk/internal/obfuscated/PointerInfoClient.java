/*
 * Fetches map-key pointer info by POSTing the customer id and map key, parsed as UUIDs, to a fixed
 * path on the configured base URL. A new client with the caller's timeout is built for each call.
 * Any failure is wrapped in a MapDownloadException and rethrown unchecked.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GetMapKeyPointerInfoDTO;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

import java.util.UUID;

public final class PointerInfoClient implements MapKeyPointerProvider {

    /**
     * Binds BaseHttpClient to the configured base URL.
     */
    private static final class PointerInfoRequest extends BaseHttpClient {
        public PointerInfoRequest(int timeout) {
            super(SdkConfig.getMdsBaseUrl(), timeout);
        }
    }

    @Override
    public MapKeyPointerInfoWithUrlsDTO getMapKeyPointerInfo(String customerId, String mapKey, int timeout) {
        try {
            PointerInfoRequest client = new PointerInfoRequest(timeout);
            GetMapKeyPointerInfoDTO requestParameters = new GetMapKeyPointerInfoDTO();
            // UUID.fromString throws IllegalArgumentException for a malformed id, which the catch
            // below wraps.
            requestParameters.customerId = UUID.fromString(customerId);
            requestParameters.mapKey = UUID.fromString(mapKey);
            return client.postJson("/api/v3/map-key-pointer-info", requestParameters, MapKeyPointerInfoWithUrlsDTO.class);
        } catch (Exception e) {
            throw sneakyThrow(new MapDownloadException(ErrorCode.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO, e));
        }
    }

    // Rethrows the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime and the checked exception
        // propagates unchanged. The return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
