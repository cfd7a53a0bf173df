/*
 * Stand-in for Google Play services' ConnectionResult (play-services-basement), which no reachable
 * registry serves as a jar: the outcome of a failed GoogleApiClient connection. See
 * stubs/playservices/com/google/android/gms/common/api/GoogleApiClient.java.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    /** The location service this stand-in hands on to is missing on the device. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + (errorCode == SERVICE_MISSING ? "SERVICE_MISSING" : errorCode) + "}";
    }
}
