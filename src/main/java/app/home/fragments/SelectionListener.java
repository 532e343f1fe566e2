/*
 * Forwards a tab selection to the bottom navigation of the target activity, where type picks the
 * handling: 0 treats the target as a ScreenActivity, and any other value as a MainActivity.
 */
package app.home.fragments;

import com.albelix.home.MainActivity;
import com.albelix.screen.ScreenActivity;
import app.map.binder.BaseActivity;
import com.albelix.views.TabSelectedListener;

public final class SelectionListener implements TabSelectedListener {
    public final int type;
    public final BaseActivity target;

    public SelectionListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onTabSelected(int tab) {
        BaseActivity target = this.target;
        switch (this.type) {
            case 0:
                ScreenActivity activity = (ScreenActivity) target;
                // The tab is selected when it differs from the current one, or when the current
                // one is the default; with current and default both 2, tapping 2 still selects it,
                // but with current 3 and default 2, tapping 3 does nothing.
                if (tab != activity.selectedTabIndex || activity.selectedTabIndex == activity.defaultTabIndex) {
                    activity.bottomNav.selectTab(tab);
                }
                break;
            default:
                MainActivity mainActivity = (MainActivity) target;
                // Tab 0 is never passed on to MainActivity's bottom bar.
                if (tab != 0) {
                    mainActivity.bottomNavBar.selectTab(tab);
                } else {
                    Long cachedModuleId = MainActivity.lastClubId;
                }
                break;
        }
    }
}
