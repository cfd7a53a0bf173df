package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Network connectivity from Android's ConnectivityManager: whether the active network is
 * connected, and each change of the default network as true (available) or false (lost).
 */
public final class AndroidNetworkStatusHelper implements BoolStateSource {

    private final ConnectivityManager connectivityManager;
    private final EventSubject<Boolean> changes = EventSubject.create();

    public AndroidNetworkStatusHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                changes.publish(true);
            }

            @Override
            public void onLost(Network network) {
                changes.publish(false);
            }
        });
    }

    @Override
    public EventObservable<Boolean> enabledFlow() {
        return changes;
    }

    @Override
    public boolean isEnabled() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Asserts a connection: throws ConversionException with the given message when offline.
     */
    @Override
    public void requireEnabled(String message) throws ConversionException {
        if (!isEnabled()) {
            throw new ConversionException(message);
        }
    }
}
