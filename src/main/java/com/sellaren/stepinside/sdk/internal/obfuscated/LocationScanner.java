/*
 * Subscribes to location updates from both the network and the GPS provider and forwards each fix
 * to the shared DataBus. GPS and network fixes go through separate methods, so the DataBus can
 * tell the two sources apart. start obtains the LocationManager and creates both listeners. stop
 * removes both listeners, so it depends on start having run.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class LocationScanner {

    private Context context;
    private DataBus dataBus = DataBus.getInstance();

    private LocationManager locationManager;
    private LocationListener gpsListener;
    private LocationListener networkListener;

    /**
     * Scans for location.
     *
     * @param context Application context
     */
    public LocationScanner(Context context) {
        this.context = context;
    }

    private void onGpsLocation(Location location) {
        dataBus.onGpsLocation(location);
    }

    private void onNetworkLocation(Location location) {
        dataBus.onNetworkLocation(location);
    }

    /**
     * Starts scanning.
     */
    public void start() {
        locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {

        }

        // Only onLocationChanged does any work. Status changes and provider enable or disable
        // events are ignored.
        gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onGpsLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        networkListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onNetworkLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // A minimum time and distance of zero ask for every update the provider produces. This
        // overload delivers callbacks on the calling thread's Looper, so start must be called from
        // a thread that has one.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                0, 0, networkListener);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                0, 0, gpsListener);
    }

    /**
     * Stops scanning.
     */
    public void stop() {
        // Each listener was registered on its own provider, so each must be removed separately to
        // stop both streams.
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
    }
}
