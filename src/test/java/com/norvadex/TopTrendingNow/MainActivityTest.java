package com.norvadex.TopTrendingNow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import com.norvadex.TopTrendingNow.Activitys.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * In tab order; the nav_science item selects the tab titled Education.
     */
    private static final String[] TABS = {"Home", "Entertainment", "Technology", "Sports", "Current Affairs", "Business", "Education", "Health"};
    private static final int[] FEED_ITEMS = {R.id.nav_home, R.id.nav_entertainment, R.id.nav_technology, R.id.nav_sport,
            R.id.nav_news, R.id.nav_business, R.id.nav_science, R.id.nav_health};
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the drawer, picks the item and checks that the drawer closes. */
    private static void pick(MainActivity activity, int item) {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        assertDrawerCloses(activity);
    }

    /** Robolectric draws no frames: step the drawer's slide as each frame would. */
    private static void assertDrawerCloses(MainActivity activity) {
        // At most 100 steps of 20 ms, so a drawer that never closes fails the check instead of
        // looping forever.
        for (int frame = 0; frame < 100 && activity.drawerLayout.isDrawerOpen(GravityCompat.START); frame++) {
            Screen.idle(20);
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.norvadex.TopTrendingNow"));
        return send;
    }

    @Test
    public void drawerFeedItemsSelectTheirTabs() {
        MainActivity activity = start();
        for (int tab = FEED_ITEMS.length - 1; tab >= 0; tab--) {
            pick(activity, FEED_ITEMS[tab]);
            assertEquals(tab, activity.viewPager.getCurrentItem());
            assertEquals(TABS[tab], MainActivity.currentTabTitle);
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        MainActivity activity = start();
        pick(activity, R.id.nav_rate);
        assertEquals("market://details?id=com.norvadex.TopTrendingNow", shadowOf(activity).getNextStartedActivity().getDataString());

        // Only a browser takes links now: the market link fails and the web page opens.
        shadowOf(app).checkActivities(true);
        // From here, starting an intent that no activity resolves fails, so the market link has no
        // taker and only the http link does.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        pick(activity, R.id.nav_rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.norvadex.TopTrendingNow",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareAsksForStorageFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        pick(activity, R.id.nav_shareapp);
        // Code 3 is the one that onRequestPermissionsResult is answered with below.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The system's permission prompt opens, and nothing is shared yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing is shared while the permission prompt is open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareWritesTheBannerAndOffersIt() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder must exist before the app writes its image into it.
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        MainActivity activity = start();
        pick(activity, R.id.nav_shareapp);
        File image = new File(pictures, "TopTrendingNow.png");
        assertTrue(image.length() > 0);
        Intent send = shared(shadowOf(activity).getNextStartedActivity());
        // Shared as a file URI that points straight at the picture folder.
        assertEquals(Uri.parse("file://" + image.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void permissionAnswers() {
        MainActivity activity = start();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A grant answered directly shares at once, with no prompt first.
        activity.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        shared(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(3, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        AlertDialog ask = Screen.dialog(AlertDialog.class);
        assertEquals("You need to allow access permissions", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Agreeing asks for the permission again with the same code 3.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle(100);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertDrawerCloses(activity);
        assertNull(Screen.dialog(AlertDialog.class));

        activity.onBackPressed();
        AlertDialog exit = Screen.dialog(AlertDialog.class);
        assertEquals("Do you want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Back presses and outside taps can't dismiss it; only its buttons close it.
        assertFalse(shadowOf(exit).isCancelable());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle(100);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Screen.dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity activity = start();
        activity.tabLayout.getTabAt(5).select();
        Screen.idle(500);
        assertEquals(5, activity.viewPager.getCurrentItem());
        assertEquals("Business", MainActivity.currentTabTitle);

        activity.viewPager.setCurrentItem(2);
        Screen.idle(500);
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void offlineStartWaitsForTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Closed while still offline, the activity stops waiting.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Screen.idle(200);
        // Each network poll logs under this tag, so a count that is unchanged after another second
        // means the polling stopped.
        int polls = ShadowLog.getLogsForTag("Runnnnnn").size();
        Screen.idle(1000);
        assertEquals(polls, ShadowLog.getLogsForTag("Runnnnnn").size());

        MainActivity activity = start();
        a.a.a.a.f_2 waiting = Screen.dialog(a.a.a.a.f_2.class);
        assertTrue(waiting.isShowing());
        Screen.idle(500);
        assertTrue(waiting.isShowing());
        // No pages are attached until the network comes back.
        assertNull(activity.viewPager.getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screen.idle(100);
        assertFalse(waiting.isShowing());
        PagerAdapter pages = activity.viewPager.getAdapter();
        assertEquals(8, pages.getCount());
        Screen.idle(500);
        // Later polls must not attach a second adapter once the pages are up.
        assertSame(pages, activity.viewPager.getAdapter());
    }

    @Test
    public void toolbarDrawerAndMenu() {
        MainActivity activity = start();
        assertEquals("Inshort News", activity.toolbar.getTitle().toString());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertTrue(activity.onCreateOptionsMenu(activity.toolbar.getMenu()));

        View content = activity.drawerLayout.getChildAt(0);
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer fully open, the content shrinks to 96% and is raised to an elevation of
        // 20.
        assertEquals(0.96f, content.getScaleX(), 0.001f);
        assertEquals(0.96f, content.getScaleY(), 0.001f);
        assertEquals(20f, content.getElevation(), 0.001f);
        // The drawer's field T must hold this very navigation view.
        assertSame(activity.navigationView, activity.drawerLayout.T);
    }

    @Test
    public void bannerLoadErrorIsLogged() {
        start();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ad loaded")) {
            // The banner's load error is logged under the tag "Ad loaded" with this message.
            logged |= item.msg.equals("Error: no ad service here");
        }
        assertTrue(logged);
    }
}
