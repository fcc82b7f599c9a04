package app.adapter;

import c.n.a.j;
import c.n.a.r;

public class TabPagerAdapter extends r {

    public int position;

    /**
     * The position is stored as given and not checked against any range.
     */
    public TabPagerAdapter(j fm, int position) {
        super(fm);
        this.position = position;
    }
}
