/*
 * Turns fused location fixes from Google Play services and motion sensor readings into SDK
 * locations, headings and availability changes, which it passes to the notify methods of
 * BasePositioningApi. start connects the lazily built Google API client and registers a sensor
 * listener, and stop undoes both. Location updates are requested only while four conditions hold:
 * the engine is started, high performance mode is on, the client is connected and
 * ACCESS_FINE_LOCATION is granted. Each path that can change one of them (start, entering the
 * mode, the connection callback, a delayed retry) goes through refreshLocationUpdates or
 * startLocationUpdates, which re-check all four. Each fix also gives the heading estimator its
 * position, and the estimator's headings come back through headingListener as degrees.
 */
package com.sellaren.stepinside.sdk.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.sellaren.stepinside.sdk.AndroidLocationSource;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.Callback;
import com.sellaren.stepinside.sdk.internal.obfuscated.SimpleGeoPoint;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.HeadingListener;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.sellaren.stepinside.sdk.internal.obfuscated.MathUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementDispatcher;
import com.sellaren.stepinside.sdk.internal.obfuscated.MeasurementListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.MotionSensorHeadingEstimator;
import com.sellaren.stepinside.sdk.internal.obfuscated.PoseVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkInfo;
import com.sellaren.stepinside.sdk.internal.obfuscated.SensorVector;
import com.sellaren.stepinside.sdk.internal.obfuscated.TimedValue;
import kotlin.Unit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Positioning engine that gets locations from Android location APIs.
 */
public final class AndroidPositioningEngine extends BasePositioningApi {
    static final KProperty[] delegatedProperties =
            {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AndroidPositioningEngine.class), "googleApiClient", "getGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;"))};


    /**
     * True between start and stop; startLocationUpdates refuses to request updates while false, so
     * a permission retry that fires after stop does nothing.
     */
    private boolean started;
    /**
     * Set on entering high performance mode and cleared on leaving it.
     */
    private boolean enabled;
    /**
     * True once the listener has been registered with the fused provider. It stops
     * startLocationUpdates from registering twice, and every stopLocationUpdates call clears it.
     */
    private boolean locationRequested;
    /**
     * Returned by isActive. While it is true, BasePositioningApi forwards fixes to listeners even
     * if availability is not Available.
     */
    private boolean highPerformance;
    private final Context context;
    /**
     * Normal interval between fused location updates, in milliseconds.
     */
    private final long updateInterval;
    private final MotionSensorHeadingEstimator motionSensorHeadingEstimator;
    private final LocationRequest locationRequest;
    /**
     * Builds the Google API client on first use. Deferring the build lets the builder pick up
     * connectionCallbacks and connectionFailedListener, which are assigned after this field in the
     * constructor.
     */
    private final Lazy googleApiClientLazy;
    /**
     * Wait before retrying a location request that was skipped for missing permission: 5000 ms.
     */
    private final long retryDelayMillis;
    /**
     * Holds one AndroidLocationSource per provider name, created on that provider's first fix and
     * reused afterwards. A run of fixes from one provider therefore passes the same source object
     * to notifyLocationSourceUpdated.
     */
    private final Map<String, AndroidLocationSource> sourcesByProvider;
    private final LocationListener locationListener;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final ConnectionFailureLogger connectionFailedListener;
    private final MeasurementListener sensorListener;
    private final HeadingListener headingListener;

    @Override
    public void exitHighPerformanceMode() {
        if (!enabled) {
            return;
        }
        enabled = false;
        highPerformance = false;
        stopLocationUpdates();
    }

    @Override
    public boolean isActive() {
        return this.highPerformance;
    }

    @Override
    public void enterHighPerformanceMode() {
        if (enabled) {
            return;
        }
        enabled = true;
        highPerformance = true;
        if (started) {
            this.refreshLocationUpdates();
        }
    }

    @Override
    public void start() {
       if (!started) {
           SdkInfo sdkInfo = SdkInfo.INSTANCE;
           if (Log.INFO >= sdkInfo.getLogLevel() && sdkInfo.getLogLevel() != 0) {
               Log.println(Log.INFO, sdkInfo.getTag(), "Starting the Android positioning engine.");
           }

           this.getGoogleApiClient().connect();
           this.started = true;
           this.notifyLocationAvailabilityUpdated(LocationAvailability.NotAvailable);
           this.registerSensors();
           this.refreshLocationUpdates();
        }
    }

    @Override
    public void stop() {
        if (started) {
            SdkInfo sdkInfo = SdkInfo.INSTANCE;
            if (Log.INFO >= sdkInfo.getLogLevel() && sdkInfo.getLogLevel() != 0) {
                Log.println(Log.INFO, sdkInfo.getTag(), "Stopping the Android positioning engine.");
            }

            this.started = false;
            this.unregisterSensors();
            this.stopLocationUpdates();
            this.getGoogleApiClient().disconnect();
            this.notifyLocationAvailabilityUpdated(LocationAvailability.NotAvailable);
        }
    }

    @Override
    public Integer getFloorNr(FloorId floorId) {
        Preconditions.checkParameterIsNotNull(floorId, "floorId");
        return null;
    }

    /**
     * These static accessors let the local and anonymous classes below reach private fields of the
     * enclosing engine.
     */
    public static final Context getContext(AndroidPositioningEngine engine) {
        return engine.context;
    }

    public static final GoogleApiClient.ConnectionCallbacks getConnectionCallbacks(AndroidPositioningEngine engine) {
        return engine.connectionCallbacks;
    }

    public static final ConnectionFailureLogger getConnectionFailedListener(AndroidPositioningEngine engine) {
        return engine.connectionFailedListener;
    }

    public static final Map getSourcesByProvider(AndroidPositioningEngine engine) {
        return engine.sourcesByProvider;
    }

    public static final MotionSensorHeadingEstimator getMotionSensorHeadingEstimator(AndroidPositioningEngine engine) {
        return engine.motionSensorHeadingEstimator;
    }

    public static final HeadingListener getHeadingListener(AndroidPositioningEngine engine) {
        return engine.headingListener;
    }

    /**
     * The first call builds the client through GoogleApiClientFactory, and later calls return the
     * same instance.
     */
    private final GoogleApiClient getGoogleApiClient() {
        return (GoogleApiClient) this.googleApiClientLazy.getValue();
    }

    /**
     * Called from connectionCallbacks once the client connects. This is normally the first point
     * at which startLocationUpdates sees isConnected as true.
     */
    public static final void onGoogleApiConnected(AndroidPositioningEngine engine) {
        engine.refreshLocationUpdates();
    }

    private final void registerSensors() {
        MeasurementDispatcher.addListener(this.sensorListener);
    }

    private final void unregisterSensors() {
        MeasurementDispatcher.removeListener(this.sensorListener);
    }

    /**
     * Stopping first clears locationRequested, so the following start re-checks every condition
     * and requests afresh, for example after connecting or after a mode change.
     */
    private final void refreshLocationUpdates() {
        this.stopLocationUpdates();
        this.startLocationUpdates();
    }

    @SuppressLint({"MissingPermission"})
    private final void startLocationUpdates() {
        GoogleApiClient client = this.getGoogleApiClient();
        Preconditions.checkExpressionValueIsNotNull(client, "googleApiClient");
        if (client.isConnected() && this.started && this.enabled && !this.locationRequested) {
            if (this.hasLocationPermission()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(this.getGoogleApiClient(), this.locationRequest, this.locationListener);
                this.locationRequested = true;
            } else {
                SdkInfo sdkInfo = SdkInfo.INSTANCE;
                if (Log.WARN >= sdkInfo.getLogLevel() && sdkInfo.getLogLevel() != 0) {
                    Log.println(Log.WARN, sdkInfo.getTag(), "Missing permission ACCESS_FINE_LOCATION to start Android location updates. Will retry later.");
                }

                final class RetryLocationUpdates extends Lambda implements Callback {
                    RetryLocationUpdates() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        retry();
                        return Unit.INSTANCE;
                    }

                    public final void retry() {
                        retryStartLocationUpdates(AndroidPositioningEngine.this);
                    }
                }
                this.getMainThreadHandler().postDelayed(this.retryDelayMillis, new RetryLocationUpdates());
            }
        }

    }

    private final void stopLocationUpdates() {
        // Cleared before the connection check, so the flag is reset even when the client is
        // disconnected and no removal call is made.
        this.locationRequested = false;
        GoogleApiClient client = this.getGoogleApiClient();
        Preconditions.checkExpressionValueIsNotNull(client, "googleApiClient");
        if (!client.isConnected())  {
             return;
        }
        LocationServices.FusedLocationApi.removeLocationUpdates(this.getGoogleApiClient(), this.locationListener);
    }

    private final boolean hasLocationPermission() {
        // Only fine location counts: with coarse location alone, updates are never requested.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Called by RetryLocationUpdates to run startLocationUpdates again.
     */
    public static final void retryStartLocationUpdates(AndroidPositioningEngine engine) {
        engine.startLocationUpdates();
    }



    /**
     * updateIntervalInMilliseconds sets the normal update interval. Fixes are accepted no faster
     * than every 1000 ms, and priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
     */
    public AndroidPositioningEngine(Context context, long updateIntervalInMilliseconds, MotionSensorHeadingEstimator motionSensorHeadingEstimator, MainThreadHandler mainThreadHandler) {
        super(mainThreadHandler);
        Preconditions.checkParameterIsNotNull(context, "context");
        Preconditions.checkParameterIsNotNull(motionSensorHeadingEstimator, "motionSensorHeadingEstimator");
        Preconditions.checkParameterIsNotNull(mainThreadHandler, "mainThreadHandler");
        this.context = context;
        this.updateInterval = updateIntervalInMilliseconds;
        this.motionSensorHeadingEstimator = motionSensorHeadingEstimator;
        LocationRequest request = LocationRequest.create();
        request.setInterval(this.updateInterval);
        request.setFastestInterval((long)1000);
        request.setPriority(100);
        this.locationRequest = request;
        // Factory for the lazy client; it attaches the connection callbacks, the failure logger
        // and the LocationServices API at build time.
        final class GoogleApiClientFactory extends Lambda implements Callback {
            GoogleApiClientFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.create();
            }

            public final GoogleApiClient create() {
                return new GoogleApiClient.Builder(getContext(AndroidPositioningEngine.this))
                        .addConnectionCallbacks(getConnectionCallbacks(AndroidPositioningEngine.this))
                        .addOnConnectionFailedListener(getConnectionFailedListener(AndroidPositioningEngine.this))
                        .addApi(LocationServices.API).build();
            }
        }
        this.googleApiClientLazy = LazyKt.lazy((Callback) new GoogleApiClientFactory());
        this.retryDelayMillis = (long)5000;
        this.sourcesByProvider = new LinkedHashMap<>();
        this.locationListener = (LocationListener) (new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                Preconditions.checkParameterIsNotNull(location, "location");
                String key = location.getProvider();
                Map sources = getSourcesByProvider(AndroidPositioningEngine.this);
                Preconditions.checkExpressionValueIsNotNull(key, "provider");
                Object existing = sources.get(key);
                if (existing == null) {
                    existing = new AndroidLocationSource(key);
                    sources.put(key, existing);
                }

                AndroidLocationSource source = (AndroidLocationSource)existing;
                Location sdkLocation = this.toSdkLocation(location, source);
                notifyLocationSourceUpdated(source);
                notifyLocationAvailabilityUpdated(LocationAvailability.Available);
                notifyLocationUpdated(sdkLocation);
                // headingListener is added to the estimator on each fix, so headings only begin
                // after the first fix. The estimator is then given the fix's latitude and
                // longitude as its position.
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).addListener(getHeadingListener(AndroidPositioningEngine.this));
                LocationCoordinates coordinates = sdkLocation.getCoordinates();
                Preconditions.checkExpressionValueIsNotNull(coordinates, "sdkLocation.coordinates");
                double latitude = coordinates.getLatitude();
                coordinates = sdkLocation.getCoordinates();
                Preconditions.checkExpressionValueIsNotNull(coordinates, "sdkLocation.coordinates");
                double longitude = coordinates.getLongitude();
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).setPosition(new SimpleGeoPoint(latitude, longitude));
            }

            private final Location toSdkLocation(android.location.Location location, AndroidLocationSource source) {
                // The floor is null, the accuracy is the fix's accuracy in meters, and the date is
                // built from the fix's time in milliseconds since the epoch.
                return new Location(location.getLatitude(), location.getLongitude(), null, location.getAccuracy(), source, new Date(location.getTime()));
            }
        });
        // Registered from start until stop. It forwards gyroscope, accelerometer and magnetometer
        // readings to the heading estimator, and reset clears the estimator.
        this.sensorListener = (MeasurementListener) (new MeasurementListener() {
            @Override
            public void reset() {
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).reset();
            }

            @Override
            public void onGyro(PoseVector gyro) {
                Preconditions.checkParameterIsNotNull(gyro, "gyro");
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).onGyro(gyro);
            }

            @Override
            public void onAcc(SensorVector acc) {
                Preconditions.checkParameterIsNotNull(acc, "acc");
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).onAcc(acc);
            }

            @Override
            public void onMag(GeoVector mag) {
                Preconditions.checkParameterIsNotNull(mag, "mag");
                getMotionSensorHeadingEstimator(AndroidPositioningEngine.this).onMag(mag);
            }

            @Override
            public void onPressure(TimedValue pressure) {
                Preconditions.checkParameterIsNotNull(pressure, "pressure");
                // Pressure is not used by this engine; the interface's default handling is
                // applied.
                MeasurementListener.DefaultImpls.onPressure(this, pressure);
            }
        });
        this.headingListener = (HeadingListener) (new HeadingListener() {
            @Override
            public void onStep(long posixTime, double angleRadians, double stdDevRadians) {
            }

            @Override
            public void onHeading(double angleRadians) {
                // Converts radians to degrees and wraps the result with MathUtils.mod by 360; for
                // example, π/2 becomes 90. The heading is stamped with the current time, not a
                // sensor time.
                double rounded = MathUtils.mod(angleRadians * (double)180 / Math.PI, 360.0);
                notifyHeadingUpdated(new Heading(rounded, new Date()));
            }
        });
        this.connectionCallbacks = (GoogleApiClient.ConnectionCallbacks) (new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                onGoogleApiConnected(AndroidPositioningEngine.this);
            }

            @Override
            public void onConnectionSuspended(int reason) {

            }
        });
        // Connection failures are only logged.
        this.connectionFailedListener = new ConnectionFailureLogger();
   }


}
