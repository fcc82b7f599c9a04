/*
 * Hosts the main screen: an eight-page ViewPager tied to a TabLayout and a navigation drawer, plus
 * a banner ad, an app-version request and a share action. onCreate builds these in order: version
 * lookup and request, banner, drawer and toolbar, tabs, then the pager adapter. The adapter is
 * attached at once when online, or by a Handler polling every 100 ms once a connection appears.
 * Page position is the shared key: drawer items, tabs and the tab listener all use indices 0 to 7
 * in the same order. Sharing goes through a storage-permission request with code 3, and
 * onRequestPermissionsResult continues it when granted.
 */
package com.norvadex.TopTrendingNow.Activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.norvadex.TopTrendingNow.R;

import d.c.b.f_2;

import app.adapter.TabPagerAdapter;
import app.update.AdLoadListener;
import app.update.VersionCheckCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * URL opened by the more-apps drawer item through an ACTION_VIEW intent.
     */
    public String moreAppsUrl;
    public AdView bannerAd;
    public AdvanceDrawerLayout drawerLayout;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NavigationView navigationView;
    /**
     * Static, so it is shared by every instance of the activity; onResume only resets it to false.
     */
    public static boolean reloadPending = false;
    /**
     * Parsed from the package versionName in onCreate; stays 0.0 if the package lookup fails.
     */
    public float appVersion;
    /**
     * Static title of the selected tab, updated by the tab listener in onCreate; starts as "Home"
     * to match position 0.
     */
    public static String currentTabTitle = "Home";
    public float latestVersion;
    /**
     * Uri of the banner file last written by shareBanner.
     */
    public Uri shareImageUri;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Drawer ids map to pager positions 0 to 7, the order in which onCreate adds the tabs;
        // moving the pager also moves the selected tab through the page-change listener.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_home:

                viewPager.setCurrentItem(0);
                break;
            case R.id.nav_entertainment:
                viewPager.setCurrentItem(1);
                break;

            case R.id.nav_technology:
                viewPager.setCurrentItem(2);
                break;
            case R.id.nav_sport:
                viewPager.setCurrentItem(3);
                break;

            case R.id.nav_news:
                viewPager.setCurrentItem(4);
                break;

            case R.id.nav_business:
                viewPager.setCurrentItem(5);
                break;

            case R.id.nav_science:
                viewPager.setCurrentItem(6);
                break;

            case R.id.nav_health:
                viewPager.setCurrentItem(7);
                break;


            case R.id.nav_rate:

                // The market: scheme needs an app that handles it; if starting it throws, the same
                // listing is opened as a web URL instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (Exception ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }

                break;

            case R.id.nav_shareapp:
                // Sharing writes to public storage, so without WRITE_EXTERNAL_STORAGE a request is
                // made, and shareBanner runs later from onRequestPermissionsResult if the user
                // grants it.
                int permission = ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    Log.e("not have permission", "poprewogkfmgbfb");
                    requestStoragePermission();

                } else {
                    shareBanner();
                }

                break;


            case R.id.nav_moreapp:
                // Only ActivityNotFoundException is caught: when no app handles the URL, a toast
                // is shown instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.moreAppsUrl)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), "No app can open this link", Toast.LENGTH_SHORT).show();
                }

                break;


        }

        // The drawer is closed after every item, including those that leave the app.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;

    }

    @Override
    public void onBackPressed() {


        // Back first closes an open drawer; only when the drawer is closed does it ask whether to
        // leave.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            AlertDialog.Builder builder = new
                    AlertDialog.Builder(this);
            builder.setTitle(builder.getContext().getText(R.string.app_name));
            builder.setIcon(R.drawable.applogo);
            builder.setMessage("Do you want to exit?");
            // Not cancelable, so back or an outside tap cannot dismiss the dialog; only Yes
            // (finish) or No (cancel) close it.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });


            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });

            builder.create().show();

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // versionName is parsed as a float, e.g. "2.5" gives 2.5f; only a missing package is
        // caught, which leaves appVersion at 0.0.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            appVersion = Float.parseFloat(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }


        // Body for the version request: a JSON object with a single token field, serialized with
        // toString further down.
        JSONObject obj = new JSONObject();
        try {

            obj.put("token", "YOUR_API_TOKEN");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Ask the server for the latest app version
        d.c.b.a_2.g_2 requestBuilder = new d.c.b.a_2.g_2<>(
                "https://updates.example/api/index.php?p=appversion");

        // The builder is filled in before the request object is built from it; the response goes
        // to a VersionCheckCallback holding this activity.
        requestBuilder.e = obj.toString();
        requestBuilder.a = f_2.HIGH;
        new d.c.b.a_2<>(requestBuilder).a(new VersionCheckCallback(this));

/*================= Banner Code======================================*/
        AudienceNetworkAds.initialize(this);
        // The listener is set before loadAd so that it receives the outcome of this load request.
        try {
            bannerAd = new AdView(this,
                    "YOUR_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout
            adContainer.addView(bannerAd);
            Log.e("Ad loaded", "Ad Loaded");
            // Set an AdListener for the AdView
            bannerAd.setAdListener(new AdLoadListener(this));

            // Initiate a request to load an ad.
            bannerAd.loadAd();
        } catch (Exception ex) {
            // The banner is optional; failures are ignored.
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Context.getDrawable(int) and the isDestroyed() call below need newer API levels than
        // older devices have; the NewApi lint check is suppressed on this method.
        navigationView.setItemBackground(getDrawable(R.drawable.navviewline));



        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar_drawer);


        toolbar.setTitle("Inshort News");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's action bar here because setSupportActionBar
        // was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toggle ties the toolbar's navigation button to opening and closing the drawer;
        // syncState after adding it as a listener shows the icon for the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);

        drawerToggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);

        // Routes drawer clicks to onNavigationItemSelected above.
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout.c(Gravity.START, 0.96f);
        drawerLayout.a(Gravity.START, 20f);
        drawerLayout.b(Gravity.START, 10f);

        tabLayout = findViewById(R.id.tabLayout);
        // Tabs are added in a fixed order whose positions 0 to 7 must stay in step with the drawer
        // cases and the title mapping in the tab listener.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Home");
        tabLayout.addTab(tab);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Entertainment");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Technology");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("Sports");
        tabLayout.addTab(tab3);

        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setText("Current Affairs");
        tabLayout.addTab(tab4);

        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setText("Business");
        tabLayout.addTab(tab5);

        TabLayout.Tab tab6 = tabLayout.newTab();
        tab6.setText("Education");
        tabLayout.addTab(tab6);

        TabLayout.Tab tab7 = tabLayout.newTab();
        tab7.setText("Health");
        tabLayout.addTab(tab7);


        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        viewPager = findViewById(R.id.pager);

        // With a connection the pages are built now; otherwise building waits for the polling
        // Runnable below.
        if (isNetworkAvailable()) {
            // A limit of 9 exceeds the largest distance between any two of the eight pages, which
            // is 7, so every page stays alive once created.
            viewPager.setOffscreenPageLimit(9);

            // The adapter is given the tab count, 8 here, so it produces one page per tab.
            final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
        } else {

            final Handler handler = new Handler();
            // Shown while offline and dismissed by the Runnable once the network returns.
            final a.a.a.a.f_2 progressDialog = new a.a.a.a.f_2(MainActivity.this,
                    0, 0, 0, 0, 0, 0.0F, null, null, 0, 0, 0, 0, false, null);
            progressDialog.show();

            // Poll until a connection is available, then set up the pages
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // On success the Runnable does not post itself again, so polling stops once
                    // the adapter is set.
                    if (isNetworkAvailable()) {
                        progressDialog.dismiss();
                        handler.removeCallbacks(null);
                        Log.e("isNetworkAvailable", "isNetworkAvailable");

                        viewPager.setOffscreenPageLimit(9);

                        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                        viewPager.setAdapter(adapter);


                    } else if (!isDestroyed()) {
                        // While offline, this checks again every 100 ms, and the progress dialog
                        // stays up, until the activity is closed.
                        handler.postDelayed(this, 100);
                    }
                    Log.e("Runnnnnn", "RUnnn");
                }
            }, 100);
        }

        // Swipes update the selected tab through this listener, while the tab listener below moves
        // the pager, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                int position = tab.getPosition();

                // Positions outside 0 to 7 leave currentTabTitle unchanged; the titles repeat the
                // tab labels.
                if (position == 0) {
                    currentTabTitle = "Home";
                } else if (position == 1) {
                    currentTabTitle = "Entertainment";
                } else if (position == 2) {
                    currentTabTitle = "Technology";
                } else if (position == 3) {
                    currentTabTitle = "Sports";
                } else if (position == 4) {
                    currentTabTitle = "Current Affairs";
                } else if (position == 5) {
                    currentTabTitle = "Business";
                } else if (position == 6) {
                    currentTabTitle = "Education";
                } else if (position == 7) {
                    currentTabTitle = "Health";
                }

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 3 is the request code used by requestStoragePermission; other codes are ignored. An
        // empty grantResults array, as when the request is interrupted, counts as denied.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();

                shareBanner();

            } else {

                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                // On API 23 and up, after a denial, a dialog offers to ask again, but only while
                // CAMERA is not granted; OK calls requestStoragePermission and Cancel does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    retryStoragePermission(MainActivity.this);
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You need to allow access permissions");
                        builder.setPositiveButton( "OK", onClickListener);
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                    }
                }

            }
        }
    }

    /**
     * Static entry point the dialog listener uses to run the permission request again on the given
     * activity.
     */
    public static void retryStoragePermission(MainActivity activity) {

        activity.requestStoragePermission();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag when it is set; resume does nothing else here.
        if (reloadPending) {

            reloadPending = false;
        }

    }

    /* Checking Availability of Internet */

    public boolean isNetworkAvailable() {
        // Returns false when there is no active network, as in airplane mode, and otherwise
        // reports whether that network is connected.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public final void requestStoragePermission() {

        // Asks only when the permission is missing; if it is already granted this returns without
        // sharing, so callers call shareBanner themselves.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

        }
    }


    public final void shareBanner() {


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The banner resource is written to Pictures/TopTrendingNow.png on each share, replacing
        // the previous file; PNG is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
        String bitPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/TopTrendingNow.png";
        File imageFile = new File(bitPath);

        try (OutputStream fout = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        shareImageUri = Uri.parse("file://" + imageFile.getPath());

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        // The message ends with a web link to the app's store listing, built from the package
        // name.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "\uD83D\uDD25 Trending Now \uD83D\uDD25 " +
                        "\n\n*\uD83D\uDCDA Best Application For Top Trending Topics\uD83D\uDC4C\uD83C\uDFFB*" +
                        "\n\n\uD83D\uDCD6 Stay Tunned With Latest News" +
                        "\n\n\uD83D\uDCD1 Find Most Trending topics" +
                        "\n\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
        // The image/png type together with EXTRA_STREAM lets receiving apps attach the banner
        // alongside the text.
        sendIntent.setType("image/png");
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

}
