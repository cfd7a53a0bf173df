/*
 * Logs a failed Google Play services connection together with its ConnectionResult and takes no
 * further action.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;

/**
 * Google API client connection failure handler.
 */
public final class ConnectionFailureLogger implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Package-private, so only code in this package, such as AndroidPositioningEngine, creates
     * instances.
     */
    ConnectionFailureLogger() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Preconditions.checkParameterIsNotNull(result, "result");
        SdkInfo logInfo = SdkInfo.INSTANCE;
        // Written when the level is not 0 and is at most Log.ERROR; for example, level Log.WARN
        // logs the message, while level 0 suppresses it.
        if (Log.ERROR >= logInfo.getLogLevel() && logInfo.getLogLevel() != 0) {
            Log.println(Log.ERROR, logInfo.getTag(), "Failed to connect to Google Play Services API. ConnectionResult: '" + result + "'. ");
        }

    }

}
