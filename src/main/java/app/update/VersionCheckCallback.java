/*
 * Handles the JSON reply of a version check for MainActivity. When the "result" object's flag is
 * "1", it stores the app link and the server version on the activity. If that version differs from
 * the installed one, it shows a dialog that can send the user to the Play Store listing. Any other
 * flag opens the maintenance screen and closes MainActivity.
 */
package app.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.norvadex.TopTrendingNow.Activitys.MainActivity;
import com.norvadex.TopTrendingNow.Activitys.MaintananceActivity;
import com.norvadex.TopTrendingNow.R;

import d.a.a.g_2;
import d.e.a.a.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckCallback implements d.c.f.b_2 {
    public final MainActivity mainActivity;

    public VersionCheckCallback(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void a(JSONObject res) {
        try {
            JSONObject jsonObject = res.getJSONObject("result");
            // A missing "result" or "flag" key throws JSONException, which is caught below, so
            // nothing is stored or shown.
            if (jsonObject.getString("flag").equals("1")) {

                mainActivity.moreAppsUrl = jsonObject.getString("appLink");
                // The version arrives as a string and is parsed, so "1.3" becomes 1.3f.
                mainActivity.latestVersion = Float.parseFloat(jsonObject.getString("version"));
                Log.e("VERSIONVERSIONVERSIONVERSION", String.valueOf(mainActivity.appVersion));
                Log.e("VERSION_CODEVERSION_CODEVERSION_CODE", String.valueOf(mainActivity.latestVersion));
                // Ask the user to update when the installed version differs from the server's
                if (mainActivity.appVersion != mainActivity.latestVersion) {
                    // Any difference opens the dialog, whether the server value is older or newer.
                    // With a server value of 1.3 and an installed 1.2 the prompt appears; with
                    // equal values it does not.
                    try {
                        c_2.a_2 builder = new c_2.a_2(mainActivity);
                        builder.p = "Attention!";
                        builder.m = ResourcesCompat.getDrawable(builder.a.getResources(), R.drawable.applogo, null);
                        builder.q = "Dear User,This Version is Old. Please Update New Version From Google PlayStore & Enjoy new Features. Thnank You.";
                        builder.x = "Ok";
                        builder.y = "Later";
                        // Handler B only dismisses. Handler A dismisses and then opens this
                        // package's store listing.
                        builder.B = (g_2 shownDialog, d.a.a.b_2 action) -> shownDialog.dismiss();
                        builder.A = (g_2 shownDialog, d.a.a.b_2 action) -> {
                            shownDialog.dismiss();
                            String appPackageName = mainActivity.getPackageName();
                            Log.e("package:", appPackageName);
                            try {
                                // The market scheme needs an app that can handle it. Without one,
                                // ActivityNotFoundException leads to the web listing instead.
                                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        };
                        new c_2(builder).show();
                    } catch (Exception e) {
                        // A failure while building or showing the dialog is only printed, and
                        // MainActivity keeps running.
                        e.printStackTrace();
                    }
                }
            } else {
                // Finishing MainActivity after starting the maintenance screen means Back does not
                // return to it.
                Intent intent = new Intent(mainActivity, MaintananceActivity.class);
                mainActivity.startActivity(intent);
                mainActivity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(d.c.d.a_2 error) {

    }
}
