package com.norvadex.TopTrendingNow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvadex.TopTrendingNow.Activitys.MainActivity;
import com.norvadex.TopTrendingNow.Activitys.MaintananceActivity;

import app.update.VersionCheckCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private static final String STORE = "market://details?id=com.norvadex.TopTrendingNow";
    private StandInServers servers;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        servers = new StandInServers().start();
        // Every test checks the more-apps link against this value.
        servers.update.appLink = "https://updates.example/more-apps";
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * The version check runs during activity setup, so the server's version must be set before the
     * activity is built.
     */
    private d.e.a.a.c_2 prompt() throws InterruptedException {
        servers.update.version = "2.0";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt only shows after the update reply comes back from a background thread.
        Screen.until(() -> Screen.dialog(d.e.a.a.c_2.class) != null);
        d.e.a.a.c_2 prompt = Screen.dialog(d.e.a.a.c_2.class);
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void anotherVersionPromptsAndOkOpensTheStore() throws Exception {
        d.e.a.a.c_2 prompt = prompt();
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().startsWith("Dear User"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's dismissal and any started activity run on the main looper.
        Screen.idle(100);
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void laterOnlyCloses() throws Exception {
        d.e.a.a.c_2 prompt = prompt();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle(100);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNothingAndMoreAppsOpensTheServersLink() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling on past the reply gives a prompt the chance to show, so the null check below
        // proves none appears.
        Screen.until(() -> activity.moreAppsUrl != null);
        Screen.idle(100);
        assertNull(Screen.dialog(d.e.a.a.c_2.class));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_moreapp, 0);
        assertEquals("https://updates.example/more-apps", shadowOf(activity).getNextStartedActivity().getDataString());

        // Where no app takes the link, the tap says so and the app goes on.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_moreapp, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherFlagOpensTheMaintenanceScreen() throws Exception {
        servers.update.flag = "0";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the maintenance flag, MainActivity starts the maintenance screen and finishes itself.
        Screen.until(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaintananceActivity.class.getName(), next.getComponent().getClassName());
        // Builds the screen from the started intent, so it gets the same extras the app sent.
        MaintananceActivity screen = Robolectric.buildActivity(MaintananceActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.under_maintenance), text.getText().toString());
    }

    @Test
    public void aReplyWithoutResultLeavesTheActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls the callback directly with a reply that has no result, without touching the
        // servers.
        new VersionCheckCallback(activity).a(new JSONObject());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Screen.dialog(d.e.a.a.c_2.class));
    }
}
