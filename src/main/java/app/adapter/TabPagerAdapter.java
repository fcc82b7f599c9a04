/*
 * Supplies the pages of a tabbed pager by creating a new feed fragment for each tab index. The
 * number of pages is whatever count the caller passes to the constructor.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.feed.BusinessFragment;
import app.feed.EntertainmentFragment;
import app.feed.HealthFragment;
import app.feed.HomeFragment;
import app.feed.NewsFragment;
import app.feed.ScienceFragment;
import app.feed.SportsFragment;
import app.feed.TechnologyFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Used as the page count, not as a current page: a value of 8 exposes indexes 0 through 7.
     */
    public int position;

    public TabPagerAdapter(FragmentManager fm, int position) {
        super(fm);
        this.position = position;
    }

    /**
     * Tab i's page, in the tab order that MainActivity builds.
     */
    @Override
    public Fragment getItem(int i) {
        // Index 7 and any unmatched value, negatives included, fall through to HealthFragment.
        switch (i) {
            case 0:
                return new HomeFragment();
            case 1:
                return new EntertainmentFragment();
            case 2:
                return new TechnologyFragment();
            case 3:
                return new SportsFragment();
            case 4:
                return new NewsFragment();
            case 5:
                return new BusinessFragment();
            case 6:
                return new ScienceFragment();
            default:
                return new HealthFragment();
        }
    }

    @Override
    public int getCount() {
        // A count above 8 makes every extra page another HealthFragment.
        return position;
    }
}
