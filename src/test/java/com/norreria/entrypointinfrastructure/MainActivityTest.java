/*
 * Robolectric tests that launch MainActivity against a local stub HTTP server and check the
 * version-check dialogs, the log line that ends the check, and the SDK output the activity shows.
 * Every test first calls install, which starts the server, sets the app's version name, points the
 * version URL and the SDK at the server, and resets static state the SDK keeps between tests.
 * launch then builds the activity and drains the main looper, and runUntilShown lets time pass
 * until the expected text appears. stopServer, run after each test, undoes install's global
 * settings.
 */
package com.norreria.entrypointinfrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.norreria.R;
import com.norreria.helpers.VersionUpgrade;
import com.sellaren.stepinside.sdk.internal.obfuscated.BeaconMessageEncryption;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkConfig;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Paths;
import java.security.Security;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.AndroidKeyStoreStandIn;
import stubs.StubServer;

/**
 * App start: MainActivity runs the version check against the stub server's manifest
 * (stubs/data/app-version.json: latest 2.1.0, deprecated 1.9.0, unsupported 1.4.0, maxPrompts 2),
 * then starts the SDK against the same server. The README's start command runs startsSdkAndShowsItsOutput.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Started by install; null when the test asked for a stopped server, so stopServer skips it.
     */
    private HttpServer server;
    /**
     * Set by launch to the activity it built last; stopServer destroys only that one.
     */
    private ActivityController<MainActivity> activity;

    /**
     * Undoes each global setting install made (the real-services property, the key store provider,
     * the SDK base URL), so the next test starts with none of them.
     */
    @After
    public void stopServer()
    {
        if (activity != null)
        {
            activity.destroy();
        }
        System.clearProperty("robolectric.bindRealServices");
        Security.removeProvider("AndroidKeyStore");
        SdkConfig.setBaseUrl(null);
        if (server != null)
        {
            server.stop(0);
        }
    }

    /** Installs the app as versionName and points the manifest's version URL at the stub server. */
    private String install(String versionName, boolean serverUp) throws Exception
    {
        // Port 0 lets the system pick a free port; the server is rooted at stubs/data.
        server = StubServer.start(0, Paths.get("stubs/data"));
        int port = server.getAddress().getPort();
        // For an unreachable server the port still comes from a started server that is then
        // stopped, so both URLs point at a local port with nothing listening.
        if (!serverUp)
        {
            server.stop(0);
            server = null;
        }
        Context app = RuntimeEnvironment.getApplication();
        // Changes the package info Robolectric hands back, so the app reads this versionName and
        // this meta-data.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = versionName;
        String path = URI.create(info.applicationInfo.metaData.getString(MainActivity.VERSION_URL_KEY)).getPath();
        String url = "http://127.0.0.1:" + port + path;
        info.applicationInfo.metaData.putString(MainActivity.VERSION_URL_KEY, url);
        // The SDK sends its own requests to the same stub server.
        SdkConfig.setBaseUrl("http://127.0.0.1:" + port);
        // Robolectric then creates the manifest's services on bindService and destroys them after the last unbind.
        System.setProperty("robolectric.bindRealServices", "true");
        // The device's key store, so the SDK stores the map key's beacon keys encrypted, and as in a
        // fresh process no beacon key store yet (its static would hold an earlier test's application).
        AndroidKeyStoreStandIn.install();
        // getDeclaredField throws NoSuchFieldException if this static field is renamed, which
        // fails every test during install.
        Field beaconKeyStore = BeaconMessageEncryption.class.getDeclaredField("instance");
        beaconKeyStore.setAccessible(true);
        beaconKeyStore.set(null, null);
        // Runs the version download in place, so its result is posted before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return url;
    }

    private MainActivity launch()
    {
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // the version-check result that was posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.get();
    }

    private static String completion()
    {
        // The last message logged under the MainActivity tag; throws when nothing was logged,
        // since the index is then -1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void unsupportedVersionForcesUpdateAndDismissalFinishes() throws Exception
    {
        // 1.4.0 is the manifest's unsupported version, so the check blocks the app and logs
        // canProceed=false.
        install("1.4.0", true);
        MainActivity activity = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
        assertEquals("This version is no longer supported. Please update to continue.", shadowOf(dialog).getMessage().toString());
        assertEquals("Version check done: canProceed=false, isVersionValid=true", completion());

        // Dismissing the forced-update dialog, with the looper drained, must finish the activity.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deprecatedVersionNags() throws Exception
    {
        install("1.9.0", true);
        // Granted before launch so the SDK can start as soon as the nag is passed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Navigator App", shadowOf(dialog).getTitle().toString());
        assertEquals("This version will soon stop working. Please update.", shadowOf(dialog).getMessage().toString());

        // The neutral button lets the user go on: the activity stays open and the SDK output
        // appears.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(runUntilShown("Availability: ").contains("Availability: "));
    }

    @Test
    public void olderVersionIsOfferedUpdateAtMostMaxPromptsTimes() throws Exception
    {
        install("2.0.0", true);

        // Each of the two allowed launches shows the offer and raises the count stored under the
        // latest version's name in MyPreferences to that launch's number.
        for (int launch = 1; launch <= 2; launch++)
        {
            launch();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("New Version Available", shadowOf(dialog).getTitle().toString());
            assertEquals(launch, RuntimeEnvironment.getApplication()
                    .getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getInt("2.1.0", 0));

            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Thanks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Clearing the recorded dialogs lets the next launch see only its own dialog.
            ShadowAlertDialog.reset();
        }

        // After maxPrompts offers, a third launch shows no dialog and logs canProceed=false.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Version check done: canProceed=false, isVersionValid=true", completion());
    }

    @Test
    public void latestVersionProceedsWithoutPromptAndAsksForTheLocationPermission() throws Exception
    {
        install("2.1.0", true);
        MainActivity activity = launch();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Version check done: canProceed=true, isVersionValid=true", completion());
        // The SDK starts once the user has answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // With the request still unanswered, the view stays empty through all twenty rounds: the
        // SDK has not started.
        assertEquals("", runUntilShown("Availability: "));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Answering the request by hand starts the SDK, whose availability line then appears.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(runUntilShown("Availability: ").contains("Availability: "));
    }

    @Test
    public void unreachableServerIsSilentAtStartupAndShowsErrorOnManualCheck() throws Exception
    {
        // The check cannot reach the server yet lets the app go on: canProceed=true with
        // isVersionValid=false, and no dialog.
        String url = install("2.0.0", false);
        MainActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Version check done: canProceed=true, isVersionValid=false", completion());

        VersionUpgrade manualCheck = new VersionUpgrade("2.0.0", url, false, activity);
        // Unlike the startup check, this manual one reports the failure in a dialog titled Sorry.
        manualCheck.isStartup = false;
        manualCheck.promptForUpgradeIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void startsSdkAndShowsItsOutput() throws Exception
    {
        install("2.1.0", true);
        // The device hears the map's two Wi-Fi radios (stubs/data/maps/hq-v1) as 4 m along its corridor.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric's Wi-Fi manager returns these scan results; at -50 dBm the first radio is
        // heard much more strongly than the second at -80 dBm.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                wifi("a0:b1:c2:d3:e4:01", -50), wifi("a0:b1:c2:d3:e4:02", -80)));
        launch();

        String output = runUntilShown("Location: ");
        System.out.println(output);
        assertEquals("Version check done: canProceed=true, isVersionValid=true", completion());
        // (?s) lets .* span the lines between the location and the availability line, which must
        // end the output.
        assertTrue(output, output.matches("(?s)Location: 59\\.3293\\d+, 18\\.068\\d+, floor 0, .*Availability: Available\n"));
        // The map key's beacon keys (stubs/data/map-keys.properties) are stored, encrypted.
        String beaconKeys = app.getSharedPreferences("StepInsideSdkBeaconKeys", Context.MODE_PRIVATE).getAll().toString();
        // The stored entries must hold an encrypted payload and must not contain the plain key
        // text from the key file.
        assertTrue(beaconKeys, beaconKeys.contains("payload=") && !beaconKeys.contains("tNTNV0L55e"));
    }

    @Test
    public void unknownMapKeyShowsStatusError() throws Exception
    {
        install("2.1.0", true);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Swaps the map key in the app's meta-data before launch for one the test expects the stub
        // server not to know.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(MainActivity.MAP_KEY_KEY, "00000000-0000-4000-8000-000000000000");
        launch();

        String output = runUntilShown("Status error: ");
        assertTrue(output, output.endsWith("Status error: FailedToLoadMapData\n"));
    }

    /**
     * Lets the app run until its view shows text: a second of the main looper's clock a round,
     * while the download and the engine's threads run in real time.
     */
    private String runUntilShown(String text) throws InterruptedException
    {
        TextView output = activity.get().findViewById(R.id.sdk_output);
        // Stops after twenty rounds even if the text never shows and returns what is there, so
        // callers assert on the result.
        for (int round = 0; round < 20 && !output.getText().toString().contains(text); round++)
        {
            // Each round advances the looper clock one second but sleeps only 200 ms, so twenty
            // rounds cover 20 s of looper time and about 4 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        return output.getText().toString();
    }

    private static ScanResult wifi(String bssid, int level)
    {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        // 2412 MHz puts the radio in the 2.4 GHz band; level is the signal strength in dBm.
        result.frequency = 2412;
        result.level = level;
        return result;
    }
}
