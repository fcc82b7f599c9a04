/*
 * Passes drawer slide events to the AdvanceDrawerLayout given at construction. On each slide it
 * stores the moving view on the layout's field T, then calls the layout's static a with the
 * layout, the view and the offset. State changes, opening and closing do nothing here.
 */
package drawer.events;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

public class DrawerSlideListener implements DrawerLayout.DrawerListener {

    public final AdvanceDrawerLayout drawerLayout;

    public DrawerSlideListener(AdvanceDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }


    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // Remember the sliding drawer and let the layout apply the new offset
        drawerLayout.T = view;
        AdvanceDrawerLayout.a(drawerLayout, view, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

}
