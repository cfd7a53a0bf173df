/*
 * Stand-in for Google Play services' location LocationListener (play-services-location), which
 * no reachable registry serves as a jar: receives the fixes that FusedLocationApi hands on.
 */
package com.google.android.gms.location;

public interface LocationListener {
    void onLocationChanged(android.location.Location location);
}
