package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network monitor: ready while the device has a connected network, and it runs its callbacks
 * each time a default network becomes available, as long as it listens. dispose() stops
 * listening only once no callback is left (removeCallback drops one, flush() all); a later
 * addCallback listens again.
 */
public final class AndroidNetworkMonitor implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;
    private final List<Runnable> callbacks = new CopyOnWriteArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;

    public AndroidNetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public synchronized void addCallback(Runnable runnable) {
        callbacks.add(runnable);
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (Runnable callback : callbacks) {
                        callback.run();
                    }
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    @Override
    public void removeCallback(Runnable runnable) {
        callbacks.remove(runnable);
        dispose();
    }

    @Override
    public void flush() {
        callbacks.clear();
        dispose();
    }

    @Override
    public boolean isReady() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public synchronized void dispose() {
        if (networkCallback != null && callbacks.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
}
