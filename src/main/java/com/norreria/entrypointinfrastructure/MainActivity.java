package com.norreria.entrypointinfrastructure;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.norreria.R;
import com.norreria.helpers.VersionUpgrade;
import com.norreria.helpers.VersionUpgradeCompletionCallback;
import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.MapKey;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.StepInsideSdk;
import com.sellaren.stepinside.sdk.StepInsideSdkError;
import com.sellaren.stepinside.sdk.StepInsideSdkHandle;
import com.sellaren.stepinside.sdk.StepInsideSdkManager;
import com.sellaren.stepinside.sdk.Subscription;

import java.util.Collections;

/**
 * The app's start. On creation it checks the installed version against the version manifest
 * named by the manifest's meta-data and lets VersionUpgrade prompt for an upgrade. Once the check
 * completes, it asks for the location permission when it is not granted, and then starts the SDK
 * with the API key and map key of the meta-data and shows the SDK's output (location, heading,
 * availability, status errors) in its one text view.
 */
public class MainActivity extends Activity implements VersionUpgradeCompletionCallback
{
    private static final String TAG = "MainActivity";

    /// Application meta-data holding the URL of the version manifest.
    static final String VERSION_URL_KEY = "com.norreria.VERSION_URL";
    /// Application meta-data holding the SDK's API key and map key.
    static final String API_KEY_KEY = "com.norreria.API_KEY";
    static final String MAP_KEY_KEY = "com.norreria.MAP_KEY";
    /// Request code of the location permission, which the SDK's scanning and fallback need.
    private static final int LOCATION_REQUEST = 1;

    private Bundle metaData;
    private TextView output;
    private String location = "";
    private String heading = "";
    private String availability = "";
    private String error = "";
    private StepInsideSdkManager sdkManager;
    private StepInsideSdkHandle sdk;
    private Subscription statusSubscription;
    private Subscription positioningSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        output = findViewById(R.id.sdk_output);
        checkVersion();
    }

    private void checkVersion()
    {
        PackageManager packageManager = getPackageManager();
        try
        {
            String versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            metaData = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String updateURL = metaData.getString(VERSION_URL_KEY);

            VersionUpgrade versionUpgrade = new VersionUpgrade(versionName, updateURL, false, this);
            versionUpgrade.registerCompletionCallback(this);
            versionUpgrade.promptForUpgradeIfNeeded();
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "Own package not found", e);
        }
    }

    @Override
    public void onVersionUpgradeCompletion(boolean canProceed, boolean isVersionValid)
    {
        Log.i(TAG, "Version check done: canProceed=" + canProceed + ", isVersionValid=" + isVersionValid);
        // Only an unsupported version blocks the app: VersionUpgrade finishes the activity then.
        // Below API 23 the permission is granted at install.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            startSdk();
        }
        else
        {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    /// The SDK starts once the user has answered, granted or not.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode == LOCATION_REQUEST)
        {
            startSdk();
        }
    }

    private void startSdk()
    {
        sdkManager = new StepInsideSdkManager.Builder(this)
                .setApiKey(new ApiKey(metaData.getString(API_KEY_KEY)))
                .setMapKeys(Collections.singletonList(new MapKey(metaData.getString(MAP_KEY_KEY))))
                .build();
        sdkManager.initialize();
        sdkManager.attachForeground(this, new StepInsideSdkManager.AttachCallback()
        {
            @Override
            public void onAttached(StepInsideSdkHandle handle)
            {
                sdk = handle;
                statusSubscription = sdk.addStatusListener(new StatusOutput());
                positioningSubscription = sdk.positioning().addListener(new PositioningOutput());
                sdk.start();
            }

            @Override
            public void onAttachmentLost()
            {
                sdk = null;
            }
        });
    }

    private void show()
    {
        output.setText(location + heading + availability + error);
    }

    private class PositioningOutput extends PositioningApi.Listener
    {
        @Override
        public void onLocationUpdated(Location update)
        {
            location = getString(R.string.sdk_location, update.getCoordinates().getLatitude(),
                    update.getCoordinates().getLongitude(),
                    update.getFloorId() == null ? "-" : update.getFloorId().getValue(), update.getAccuracy());
            show();
        }

        @Override
        public void onHeadingUpdated(Heading update)
        {
            heading = getString(R.string.sdk_heading, update.getHeading());
            show();
        }

        @Override
        public void onLocationAvailabilityUpdated(LocationAvailability update)
        {
            availability = getString(R.string.sdk_availability, update);
            show();
        }
    }

    private class StatusOutput implements StepInsideSdk.StatusListener
    {
        @Override
        public void onError(StepInsideSdkError update)
        {
            error = getString(R.string.sdk_error, update);
            show();
        }
    }

    @Override
    protected void onDestroy()
    {
        if(sdk != null)
        {
            statusSubscription.unsubscribe();
            positioningSubscription.unsubscribe();
            sdk.stop();
            sdk.detach();
            sdk = null;
        }
        if(sdkManager != null)
        {
            sdkManager.terminate();
        }
        super.onDestroy();
    }
}
