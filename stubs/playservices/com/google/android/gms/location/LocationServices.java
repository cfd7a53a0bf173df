/*
 * Stand-in for Google Play services' LocationServices (play-services-location), which needs Play
 * services on the device and which no reachable registry serves as a jar. Its FusedLocationApi
 * hands requests on to Android's LocationManager: a high-accuracy request listens to the GPS and
 * network providers, any other to the network provider; each fix goes to the request's listener
 * on the main thread, no sooner than the request's fastest interval after the one before.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

        FusedLocationProviderApi() {
        }

        @SuppressLint("MissingPermission")
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager manager = locationManager(client);
            final long fastestInterval = request.getFastestInterval();
            android.location.LocationListener forwarder = new android.location.LocationListener() {
                private long lastTime = Long.MIN_VALUE;

                @Override
                public void onLocationChanged(android.location.Location location) {
                    if (lastTime != Long.MIN_VALUE && location.getTime() - lastTime < fastestInterval) {
                        return;
                    }
                    lastTime = location.getTime();
                    listener.onLocationChanged(location);
                }
            };
            List<String> providers = manager.getAllProviders();
            boolean any = false;
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                boolean wanted = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                        || provider.equals(LocationManager.NETWORK_PROVIDER);
                if (wanted && providers.contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, Looper.getMainLooper());
                    any = true;
                }
            }
            if (any) {
                registered.put(listener, forwarder);
            }
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forwarder = registered.remove(listener);
            if (forwarder != null) {
                locationManager(client).removeUpdates(forwarder);
            }
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
