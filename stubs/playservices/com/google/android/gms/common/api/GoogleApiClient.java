/*
 * Stand-in for Google Play services' GoogleApiClient (play-services-base), which needs Play
 * services on the device and which no reachable registry serves as a jar. Connecting needs only
 * Android's LocationManager (the service the location stand-ins hand on to): like the real client
 * it connects asynchronously and reports the result on the main thread, to its connection
 * callbacks, or with SERVICE_MISSING to its failure listeners when the device has no
 * LocationManager.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Every API of this stand-in is served by the LocationManager, so nothing is kept. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks, failedListeners);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListeners = failedListeners;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A disconnect before this ran cancels the connection.
                if (!connecting) {
                    return;
                }
                connecting = false;
                if (context.getSystemService(Context.LOCATION_SERVICE) == null) {
                    for (OnConnectionFailedListener listener : failedListeners) {
                        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                    }
                    return;
                }
                connected = true;
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
