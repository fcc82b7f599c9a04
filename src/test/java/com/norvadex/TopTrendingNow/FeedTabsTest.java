package com.norvadex.TopTrendingNow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.norvadex.TopTrendingNow.Activitys.MainActivity;
import com.norvadex.TopTrendingNow.Activitys.WebView_News_Activity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.feed.BusinessFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
    /** Per tab, in tab order: its list, its empty view, its row ids, the feed's first title and item count. */
    private static final Object[][] TABS = {
            {R.id.recycler_home, R.id.home_empty, R.id.home_title, R.id.home_date, R.id.home_description, R.id.home_image, "Monsoon reaches the southern coast early", 7},
            {R.id.recycler_entertainment, R.id.entertenment_empty, R.id.entertenment_title, R.id.entertenment_date, R.id.entertenment_description, R.id.entertenment_imgeview, "Festival film wins the audience award", 4},
            {R.id.recycler_technology, R.id.technology_empty, R.id.technology_title, R.id.technology_date, R.id.technology_description, R.id.technology_imgeview, "Chip makers announce a new foundry", 4},
            {R.id.recycler_sports, R.id.sports_empty, R.id.sport_title, R.id.sport_date, R.id.sport_description, R.id.sport_image, "Home side wins the test series", 4},
            {R.id.recycler_news, R.id.news_empty, R.id.news_title, R.id.news_date, R.id.new_description, R.id.news_imgeview, "Central bank keeps the interest rate unchanged", 4},
            {R.id.recycler_business, R.id.business_empty, R.id.business_title, R.id.business_date, R.id.business_description, R.id.business_imgeview, "Markets close higher on strong earnings", 4},
            {R.id.recycler_science, R.id.science_empty, R.id.science_title, R.id.science_date, R.id.science_description, R.id.science_image, "Entrance exam results declared", 4},
            {R.id.recycler_health, R.id.health_empty, R.id.health_title, R.id.health_date, R.id.health_description, R.id.health_image, "Vaccination drive reaches a new milestone", 4},
    };

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StandInServers servers;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        servers = new StandInServers().start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Waits until every tab has either an adapter or a visible empty view, so that each first load
     * has ended, whether it succeeded or failed.
     */
    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.until(() -> {
            for (Object[] tab : TABS) {
                RecyclerView list = activity.findViewById((int) tab[0]);
                if (list.getAdapter() == null && activity.findViewById((int) tab[1]).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        // Lets the main-thread work left after the last load run before anything is checked.
        Screen.idle(100);
    }

    private RecyclerView list(int tab) {
        return activity.findViewById((int) TABS[tab][0]);
    }

    /**
     * A row only has a view holder once it is laid out, so the list scrolls to it and idles before
     * the lookup.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screen.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTabShowsItsFeedWithAdSlots() throws Exception {
        start();
        // The month name, a dash and the four-digit year, as the rows show it.
        String thisMonth = new SimpleDateFormat("MMMM - yyyy").format(new Date());
        for (int tab = 0; tab < 8; tab++) {
            activity.tabLayout.getTabAt(tab).select();
            Screen.idle(100);
            RecyclerView list = list(tab);
            int items = (int) TABS[tab][7];
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // One ad slot follows every three articles, but never the last one: 7 items give 7 + 6
            // / 3 = 9 rows, and 4 items give 4 + 1 = 5.
            assertEquals(items + (items - 1) / 3, adapter.getItemCount());
            for (int row = 0; row < adapter.getItemCount(); row++) {
                // Ads sit at rows 3 and 6; with at most 9 rows, no feed here reaches row 9.
                assertEquals("tab " + tab + " row " + row, row == 3 || row == 6 ? 2 : 0, adapter.getItemViewType(row));
            }
            View first = row(list, 0);
            assertEquals(TABS[tab][6], ((TextView) first.findViewById((int) TABS[tab][2])).getText().toString());
            // Current Affairs shows the item's own month; the others the current one.
            assertEquals(tab == 4 ? "October - 2026" : thisMonth, ((TextView) first.findViewById((int) TABS[tab][3])).getText().toString());
            // The served feed builds each description from its title this way; trim allows for
            // whitespace around the text.
            assertEquals(TABS[tab][6] + ". The full story of " + ((String) TABS[tab][6]).toLowerCase() + ".",
                    ((TextView) first.findViewById((int) TABS[tab][4])).getText().toString().trim());
            // The second item has no image in the feed, so it shows the banner.
            View second = row(list, 1);
            ImageView image = second.findViewById((int) TABS[tab][5]);
            assertEquals(R.drawable.banner, shadowOf(image.getDrawable()).getCreatedFromResId());
            // A filled list keeps its empty view hidden.
            assertFalse(activity.findViewById((int) TABS[tab][1]).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void emptyFeedAndFailedRequestShowTheEmptyView() throws Exception {
        File feeds = temp.newFolder();
        // A channel with no items, so Home loads zero rows and still shows its empty view.
        Files.writeString(new File(feeds, "national.xml").toPath(),
                "<rss version=\"2.0\"><channel><title>Home</title><link>https://example.org</link></channel></rss>");
        // No other feed file is in this folder, so the other tabs' requests fail.
        servers.feeds.folder = feeds;
        start();
        assertEquals(0, list(0).getAdapter().getItemCount());
        for (Object[] tab : TABS) {
            assertEquals(View.VISIBLE, activity.findViewById((int) tab[1]).getVisibility());
        }
        // A failed load must also dismiss the Business progress dialog rather than leave it
        // showing.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof BusinessFragment) {
                assertFalse(((BusinessFragment) page).progressDialog.isShowing());
            }
        }
    }

    /** Pulls the tab's list down as a finger would, until the spinner shows. */
    private SwipeRefreshLayout pull(int tab) throws Exception {
        activity.tabLayout.getTabAt(tab).select();
        Screen.idle(100);
        // The list sits two levels below its SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(tab).getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // Starts near the top and drags down to 400 in steps of 40, far enough that the layout
        // starts a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames: end the spinner's animation as the frame after it would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Only children with a running animation are ended, so the spinner's end is run and
        // nothing else is touched.
        for (int c = 0; c < swipe.getChildCount(); c++) {
            if (swipe.getChildAt(c).getAnimation() != null) {
                animationEnd.invoke(swipe.getChildAt(c));
            }
        }
        return swipe;
    }

    @Test
    public void pullingDownLoadsTheFeedAgain() throws Exception {
        start();
        RecyclerView.Adapter<?> before = list(5).getAdapter();
        SwipeRefreshLayout swipe = pull(5);
        // A new adapter shows that the feed was loaded again rather than the old list kept.
        Screen.until(() -> list(5).getAdapter() != before);
        assertNotSame(before, list(5).getAdapter());
        Screen.until(() -> !swipe.isRefreshing());
    }

    @Test
    public void aFailedPullStopsTheSpinnerAndShowsTheEmptyView() throws Exception {
        start();
        // An empty folder makes every later feed request fail.
        servers.feeds.folder = temp.newFolder();
        for (int tab = 0; tab < 8; tab++) {
            SwipeRefreshLayout swipe = pull(tab);
            Screen.until(() -> !swipe.isRefreshing());
            assertEquals(View.VISIBLE, activity.findViewById((int) TABS[tab][1]).getVisibility());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadedAdsFillTheAdRowsOnceEach() throws Exception {
        start();
        for (int tab = 0; tab < 8; tab++) {
            RecyclerView list = list(tab);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            // Set by reflection so that the adapter sees loaded ads without the ad service; the
            // field must stay public and named adsManager.
            adapter.getClass().getField("adsManager").set(adapter, new LoadedAds());
            boolean[] changed = {false};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[0] = true;
                }
            });
            ((NativeAdsManager.Listener) adapter).onAdsLoaded();
            assertTrue("tab " + tab, changed[0]);
            // A recycled ad row is bound again as the list scrolls.
            RecyclerView.ViewHolder ad = adapter.createViewHolder(list, 2);
            // Bound twice at one position, as on recycling; the second bind must replace the
            // AdChoices view, not add a second one.
            adapter.bindViewHolder(ad, 3);
            adapter.bindViewHolder(ad, 3);
            assertEquals("Advertiser", ((TextView) ad.itemView.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("tab " + tab, 1, ((ViewGroup) ad.itemView.findViewById(R.id.ad_choices_container)).getChildCount());
        }
    }

    /** The ad service once its ads have loaded, handing out one ad after another. */
    private static final class LoadedAds extends NativeAdsManager {
        LoadedAds() {
            super(null, "test", 1);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public NativeAd nextNativeAd() {
            // A new ad on every call; registering it for interaction does nothing here.
            return new NativeAd() {
                public boolean isAdInvalidated() {
                    return false;
                }

                public String getAdvertiserName() {
                    return "Advertiser";
                }

                public String getAdBodyText() {
                    return "Body";
                }

                public String getAdSocialContext() {
                    return "";
                }

                public String getAdCallToAction() {
                    return "Open";
                }

                public boolean hasCallToAction() {
                    return true;
                }

                public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
                }
            };
        }
    }

    @Test
    public void tappingARowOpensTheArticle() throws Exception {
        start();
        row(list(0), 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebView_News_Activity.class.getName(), opened.getComponent().getClassName());
        // The link the served Home feed gives for its first item.
        String url = "https://www.bhaskarhindi.com/national/monsoon-reaches-the-southern-coast-early";
        assertEquals(url, opened.getStringExtra("url"));
        // Starting the very intent the row sent checks the handoff through the "url" extra end to
        // end.
        WebView_News_Activity article = Robolectric.buildActivity(WebView_News_Activity.class, opened).setup().get();
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
