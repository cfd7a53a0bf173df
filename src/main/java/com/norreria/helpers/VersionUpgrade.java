/*
 * Checks the running app's a.b.c version against a remote JSON manifest listing latest, deprecated
 * and unsupported versions, then shows the matching upgrade dialog. promptForUpgradeIfNeeded
 * starts a DownloadVersion task, which fetches and parses the manifest into a VersionInfo in the
 * background. Its onPostExecute then picks one outcome, reports it through onCompletion to the
 * registered callback, and may open forceUpdate, nagForUpdate or promptForUpdate. The shared
 * isStartup flag decides whether network errors are shown and whether the optional prompt is
 * limited by a per-version counter in shared preferences. For the result to be delivered,
 * registerCompletionCallback has to be called before the task finishes.
 */
package com.norreria.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.norreria.entrypointinfrastructure.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpgrade
{
    /**
     * Stays null until registerCompletionCallback runs; until then onCompletion delivers nothing.
     */
    private VersionUpgradeCompletionCallback m_callback = null;
    protected MainActivity m_activity = null;
    /**
     * Callers set this to false for a user-initiated check: a failed download then shows an error
     * dialog, and the optional prompt skips the maxPrompts limit.
     */
    public boolean isStartup = true;
    protected Version m_currentAppVersion;
    protected String m_applicationVersionURL;

    /**
     * When true, any outcome except an unsupported app is reported as (false, false) without
     * showing a dialog.
     */
    private Boolean m_otherPopupPresent;


    /// Handles the processing and display of alert dialogues informing the user they need
    /// to update the application.
    public VersionUpgrade(String versionString, String updateURL, boolean otherPopupPresent, MainActivity activity)
    {
        m_currentAppVersion = new Version(versionString);
        m_activity = activity;

        m_applicationVersionURL = updateURL;
        m_otherPopupPresent = otherPopupPresent;
    }

    /// Entry point. Checks if the app needs to be updated
    public void promptForUpgradeIfNeeded()
    {
        // An unparseable current version (number -1) skips the check entirely, so no completion
        // callback ever fires.
        if(m_currentAppVersion.isValid)
        {
            new DownloadVersion().execute();
        }
    }

    protected void promptForVersionIfAllowed(final VersionInfo info)
    {
        // A manual check (isStartup false) always prompts; at startup the per-version counter
        // decides.
        if(!isStartup || shouldPromptForVersionOnStartup(info))
        {
            promptForUpdate(info);
        }
    }

    public void registerCompletionCallback(VersionUpgradeCompletionCallback callback)
    {
        m_callback = callback;
    }

    void onCompletion(boolean canProceed, boolean isVersionValid)
    {
        if(m_callback != null)
        {
            m_callback.onVersionUpgradeCompletion(canProceed, isVersionValid);
        }
    }

    /**
     * Holds one parsed version; the no-argument form keeps version -1 and isValid false as the
     * placeholder until a manifest entry parses.
     */
    protected class Version
    {
        public int version = -1;
        public String versionString = "";
        public String message = "";

        public boolean isValid = false;

        public Version()
        {
        }

        public Version(String version)
        {
            // Only the part before '+' is kept, so "1.2.3+45" is stored as "1.2.3"; for the latest
            // version this string also keys the prompt counter.
            versionString = version.split("\\+")[0]; // Ignore build number
            this.version = convertVersionToNumber(version);
            message = "";
            isValid = this.version >= 0;
        }

        /**
         * A missing "version" or "message" key, or a non-numeric part, throws and leaves this
         * entry invalid.
         */
        public Version(JSONObject versionInfo)
        {
            // If we get any errors, set to invalid
            try
            {
                String versionText = versionInfo.getString("version");
                versionString = versionText.split("\\+")[0]; // Ignore build number
                this.version = convertVersionToNumber(versionText);
                this.message = versionInfo.getString("message");
                isValid = this.version >= 0;
            }
            catch(Exception e)
            {
                isValid = false;
            }
        }
    }

    protected class VersionInfo
    {
        public Version latest = new Version();
        public Version deprecated = new Version();
        public Version unsupported = new Version();
        public Uri upgradeURL = Uri.EMPTY;
        public int maxPrompts = 1;
        public boolean isValid = false;

        /**
         * All three entries plus "maxPrompts" and "url" must be present. The empty object produced
         * after a download failure throws at the first lookup and leaves isValid false.
         */
        public VersionInfo(JSONObject info)
        {
            try
            {
                latest = new Version( info.getJSONObject("latest") );
                deprecated = new Version( info.getJSONObject("deprecated") );
                unsupported = new Version( info.getJSONObject("unsupported") );
                maxPrompts = info.getInt("maxPrompts");
                upgradeURL = Uri.parse(info.getString("url"));
                // The manifest counts as valid only if each of the three entries parsed to a
                // non-negative number.
                isValid = latest.isValid && deprecated.isValid && unsupported.isValid;
            }
            catch(Exception e)
            {
                isValid = false;
            }
        }
    }

    /**
     * Packs a.b.c into one comparable int as 10000a + 100b + c after dropping any +build suffix;
     * e.g. "2.3.4+56" becomes [2, 3, 4] and then 20304. Any other count of dot-separated parts
     * returns -1.
     */
    protected int convertVersionToNumber(String version)
    {
        // Can only convert if the version string is of type a.b.c[+build]
        String versionWithoutBuild = version.split("\\+")[0];
        String[] versionArray = versionWithoutBuild.split("\\.");
        if(versionArray.length != 3)
        {
            return -1;
        }
        
        Integer[] ver = new Integer[3];
        for(int i = 0; i < 3; ++i)
        {
            // Integer.parseInt throws NumberFormatException on a non-numeric part instead of
            // returning -1.
            ver[i] = Integer.parseInt(versionArray[i]);
        }

        return 10000*ver[0] + 100*ver[1] + ver[2];
    }


    /**
     * Fetches in doInBackground and decides in onPostExecute, which AsyncTask runs on the UI
     * thread so dialogs can be shown; the error field carries a failure from one step to the
     * other.
     */
    class DownloadVersion extends AsyncTask<Void, Void, VersionInfo>
    {
        Exception error = null;

        @Override
        protected VersionInfo doInBackground(Void... params)
        {
            // Starts empty so that any failure below still yields a VersionInfo, just an invalid
            // one.
            JSONObject manifest = new JSONObject();
            
            try
            {
                URL url = new URL(m_applicationVersionURL);
                URLConnection connection = url.openConnection();
                
                String line;

                // Limits each wait for data to ten seconds once connected.
                connection.setReadTimeout(10000);

                InputStream inputStream = connection.getInputStream();

                //Create a new buffered reader
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));

                //Read lines until the end of the stream
                String inputString = "";
                try
                {
                    while((line = streamReader.readLine()) != null)
                    {
                        // readLine strips line breaks, so the lines are joined directly; JSON
                        // parsing does not need them.
                        inputString += line;
                    }
                }
                finally
                {
                    streamReader.close();
                }

                System.out.println(inputString);

                try
                {
                    manifest = new JSONObject(inputString);
                }
                catch(JSONException e)
                {
                    error = e;
                }

            }
            catch(Exception e)
            {
                error = e;
            }

            return new VersionInfo(manifest);
        }

        @Override
        protected void onPostExecute(final VersionInfo result)
        {
            // Only a user-initiated check reports the failure. At startup the error stays silent,
            // and the invalid result falls through to the final (true, false) branch.
            if(error != null && !isStartup)
            {
                AlertDialog dialog = new AlertDialog.Builder(m_activity).create();
                dialog.setTitle("Sorry");
                dialog.setMessage("We couldn\u2019t check for updates. Please check your connection and try again.");

                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                // The user may proceed, but the version could not be validated.
                onCompletion(true, false);
                return;
            }


            // Branches run from most to least severe. E.g. with current 10200, unsupported 10200
            // and deprecated 10300, the app counts as unsupported because the comparison uses >=.
            if(result.isValid)
            {
                // This is checked before m_otherPopupPresent, so a forced update appears even when
                // another popup is up.
                if(appUnsupported(result))
                {
                    // Completion fires before the dialog appears, not after the user responds.
                    onCompletion(false, true);
                    forceUpdate(result);
                }
                else if(m_otherPopupPresent)
                {
                    // Another popup is showing, so nothing is shown and the result is reported as
                    // neither proceed nor validated.
                    onCompletion(false, false);
                }
                else if (appDeprecated(result))
                {
                    onCompletion(false, true);
                    nagForUpdate(result);
                }
                else if (appNeedsUpgrade(result))
                {
                    onCompletion(false, true);
                    promptForVersionIfAllowed(result);
                }
                else // We are fine
                {
                    onCompletion(true, true);
                }
            }
            else
            {
                // Something went wrong, allow the user to proceed
                onCompletion(true, false);
            }

        }
    }


    protected Boolean appUnsupported(final VersionInfo result)
    {
        // True when the current version is at or below the unsupported version.
        return (result.unsupported.version >= m_currentAppVersion.version);
    }

    protected Boolean appDeprecated(final VersionInfo result)
    {
        return (result.deprecated.version >= m_currentAppVersion.version);
    }

    protected Boolean appNeedsUpgrade(final VersionInfo result)
    {
        // Uses a strict comparison, so running exactly the latest version needs no upgrade.
        return (result.latest.version > m_currentAppVersion.version);
    }

    protected boolean shouldPromptForVersionOnStartup(final VersionInfo result)
    {
        if(appNeedsUpgrade(result))
        {
            SharedPreferences prefs = m_activity.getSharedPreferences("MyPreferences",
                    Context.MODE_PRIVATE);
             SharedPreferences.Editor editor = prefs.edit();


            // The count is keyed by the latest version string, so a newly published version starts
            // again at 0 prompts.
            int prevCount = prefs.getInt(result.latest.versionString, 0);
            
            // With maxPrompts 1, the first startup stores 1 and prompts; each later startup finds
            // 1 < 1 false. A maxPrompts of 0 or less never prompts at startup.
            if (prevCount < result.maxPrompts)
            {
                editor.putInt(result.latest.versionString, ++prevCount);
                // commit writes synchronously, so the stored count is in place before the dialog
                // is shown.
                editor.commit();
                return true;
            }
        }
        return false;
    }

    protected void promptForUpdate(final VersionInfo result)
    {
        AlertDialog dialog = new AlertDialog.Builder(m_activity).create();
        dialog.setTitle("New Version Available");
        dialog.setMessage(result.latest.message);

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "No Thanks", new DialogInterface.OnClickListener()
        {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The follow-up note appears only for startup prompts, whose counter limits
                    // repeats; a manual check just closes.
                    if(isStartup)
                    {
                        noThanks();
                    }
                }
        });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Upgrade", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Hands the manifest's url to whatever activity handles ACTION_VIEW; the button
                // dismisses the dialog after this listener runs.
                Intent intent = new Intent(Intent.ACTION_VIEW, result.upgradeURL);
                m_activity.startActivity(intent);
            }
        });
        dialog.show();

    }

    protected void noThanks()
    {
        AlertDialog dialog = new AlertDialog.Builder(m_activity).create();
        dialog.setTitle("Thanks");
        dialog.setMessage("We won\u2019t notify you again until the next version is released. If you wish to update the app you can do so from the Play Store.\n");

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    protected void nagForUpdate(final VersionInfo result)
    {
        AlertDialog dialog = new AlertDialog.Builder(m_activity).create();
        dialog.setTitle("Update Navigator App");
        dialog.setMessage(result.deprecated.message);
        // "Remind Me" only closes the dialog; nagForUpdate keeps no counter, so the nag reappears
        // on every check that finds the app deprecated.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Remind Me", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Upgrade", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, result.upgradeURL);
                    m_activity.startActivity(intent);
            }

        });
        dialog.show();
    }

    protected void forceUpdate(final VersionInfo result)
    {
        AlertDialog dialog = new AlertDialog.Builder(m_activity).create();
        dialog.setTitle("Update Required");
        dialog.setMessage(result.unsupported.message);

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Upgrade", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, result.upgradeURL);
                m_activity.startActivity(intent);
                // The dismissal that follows the button also reaches the listener below, which
                // finishes the activity as well.
                m_activity.finish();
            }
        });

        // Any dismissal, including back, finishes the activity, so the user cannot continue on an
        // unsupported version.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog) {
                m_activity.finish();
                            }
        });
        dialog.show();
    }
}
