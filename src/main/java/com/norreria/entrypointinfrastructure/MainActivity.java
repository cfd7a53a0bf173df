package com.norreria.entrypointinfrastructure;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.norreria.helpers.VersionUpgrade;
import com.norreria.helpers.VersionUpgradeCompletionCallback;

/**
 * The app's start. On creation it checks the installed version against the version manifest
 * named by the manifest's meta-data and lets VersionUpgrade prompt for an upgrade.
 */
public class MainActivity extends Activity implements VersionUpgradeCompletionCallback
{
    private static final String TAG = "MainActivity";

    /// Application meta-data holding the URL of the version manifest.
    static final String VERSION_URL_KEY = "com.norreria.VERSION_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        checkVersion();
    }

    private void checkVersion()
    {
        PackageManager packageManager = getPackageManager();
        try
        {
            String versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            String updateURL = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(VERSION_URL_KEY);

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
    }
}
