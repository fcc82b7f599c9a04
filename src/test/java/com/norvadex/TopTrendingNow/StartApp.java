package com.norvadex.TopTrendingNow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvadex.TopTrendingNow.Activitys.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServers;

/**
 * The start command (see README): launches MainActivity under Robolectric against the stand-in
 * servers, waits for the Home feed and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServers servers = new StandInServers().start();
        try {
            // setup() runs create, start and resume, so the feed request is already under way
            // here.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView rows = activity.findViewById(R.id.recycler_home);
            // The adapter is set only once the background feed reply has been handled on the main
            // looper.
            Screen.until(() -> rows.getAdapter() != null);
            StringBuilder out = new StringBuilder("\nToolbar: " + activity.toolbar.getTitle() + "\nTabs:");
            for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                out.append(i == 0 ? " " : " | ").append(tab.getText());
            }
            out.append("\nVisible page: ").append(activity.tabLayout.getTabAt(activity.viewPager.getCurrentItem()).getText());
            int count = rows.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                // Scrolling and idling lays out row i first. findViewHolderForAdapterPosition
                // gives null for rows that are not laid out.
                rows.scrollToPosition(i);
                Screen.idle(50);
                View row = rows.findViewHolderForAdapterPosition(i).itemView;
                TextView title = row.findViewById(R.id.home_title);
                // A row without a title view is an ad row.
                out.append(String.format("%n  %2d  ", i)).append(title == null ? "[ad slot]"
                        : title.getText() + "  (" + ((TextView) row.findViewById(R.id.home_date)).getText() + ")");
            }
            rows.scrollToPosition(0);
            Screen.idle(50);
            try {
                View window = activity.getWindow().getDecorView();
                // A window that was never laid out has zero width or height, and createBitmap then
                // throws. The catch below reports that.
                Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(bitmap));
                File png = new File("target/screen.png").getAbsoluteFile();
                try (FileOutputStream file = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
                }
                out.append("\nScreen: ").append(png);
            } catch (Throwable e) {
                out.append("\nScreen: native graphics can't draw here (").append(e).append(')');
            }
            System.out.println(out);
        } finally {
            servers.stop();
        }
    }
}
