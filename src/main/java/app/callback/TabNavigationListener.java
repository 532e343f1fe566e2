/*
 * Switches the bottom navigation content. On every selection it first recomputes which sections
 * the history fragment may show, then replaces the container with the fragment for the chosen
 * item. The tab fragment supplies both the tab visibility flags and the module whose settings gate
 * each section. The flags are written even when another item is chosen, so they are already
 * current whenever history is shown.
 */
package app.callback;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BradaLorModule;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation of the shop front tabs: the filter item shows the filter list, the history
 * item the history screen, and every other item the playlist screen, each replacing the content
 * of rlContainer.
 */
public final class TabNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final BradaLorTabFragment tabFragment;
    public final Fragment playlist;
    public final Fragment bradaLor;
    public final FilterListFragment filterList;
    public final FragmentManager fragmentHost;

    public TabNavigationListener(BradaLorTabFragment tabFragment, Fragment playlist, Fragment bradaLor,
                                 FilterListFragment filterList, FragmentManager fragmentHost) {
        this.tabFragment = tabFragment;
        this.playlist = playlist;
        this.bradaLor = bradaLor;
        this.filterList = filterList;
        this.fragmentHost = fragmentHost;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // bradaLor and the module are cast without a check, so they must be a BradaLorFragment and
        // a BradaLorModule, or the selection throws ClassCastException.
        BradaLorFragment history = (BradaLorFragment) bradaLor;
        BradaLorModule module = (BradaLorModule) tabFragment.getModule();
        // A history section is requested only when its tab is shown and the module enables it.
        history.workoutsEnabled = tabFragment.showFeaturedTab && module.isCompletedWorkoutsEnabled();
        history.favouritesEnabled = tabFragment.showHistoryTab && module.isFavouritesEnabled();
        history.recentlyViewedEnabled = tabFragment.showCategoryTab && module.isRecentlyViewedEnabled();
        Fragment fragment = playlist;
        if (item.getItemId() == R.id.action_filter) {
            fragment = filterList;
        } else if (item.getItemId() == R.id.action_history) {
            fragment = history;
        }
        // commit schedules the replacement on the fragment manager rather than running it at once.
        // Returning true marks the item as selected in the bar.
        fragmentHost.beginTransaction().replace(R.id.rlContainer, fragment, null).commit();
        return true;
    }
}
