/*
 * Refreshes the home screen's navigation menu each time its drawer finishes opening, and ignores
 * slides, closes and state changes.
 */
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.albelix.home.MainActivity;

/**
 * Drawer listener of the home screen: each time the side menu opens, its recent-club entries are
 * rebuilt so they match the clubs stored since it was last shown.
 */
public final class BookingsListHolder implements DrawerLayout.DrawerListener {
    public final MainActivity activity;
    public final int kind;

    public BookingsListHolder(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // This runs once the drawer is fully open, not during the slide. The menu is therefore
        // rebuilt once per opening instead of once per animation frame.
        activity.updateNavigationMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
