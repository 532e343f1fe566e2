/*
 * Keeps two tab layouts on the rewards screen in step and changes the view mode when a tab is
 * selected. With mode 0, the selection is mirrored onto tabsCopy; with any other mode, it is
 * mirrored onto tabs. Reselect and unselect events are ignored.
 */
package com.albelix.rewards;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class RewardsTabListener implements TabLayout.OnTabSelectedListener {
    public final int mode;

    @Override
    public void onTabReselected(@NonNull TabLayout.Tab tab) {
        switch(mode)
        {
            case 0:
                break ;
        }

    }

    @Override
    public  void onTabUnselected(@NonNull TabLayout.Tab tab) {
        switch(mode)
        {
            case 0:
                break ;
        }

    }
    @NonNull
    public final RewardsActivity activity;

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        switch(mode)
        {
            case 0:
                int position = tab.getPosition();
                // The tab index is passed on unchanged, so the tab order must match the indices
                // setViewModeByIndex expects.
                activity.setViewModeByIndex(position);
                RewardsActivity activity = this.activity;
                // Selects the same position in the other layout. getTabAt returns null when that
                // layout has no tab at this position, so both layouts need the same tab count.
                activity.tabsCopy.getTabAt(tab.getPosition()).select();
                break;
            default:
                position = tab.getPosition();
                activity = this.activity;
                activity.setViewModeByIndex(position);
                activity.tabs.getTabAt(tab.getPosition()).select();
                break;
        }


    }
    public  RewardsTabListener(@NonNull RewardsActivity activity, int mode) {
        this.mode =mode;
        this.activity = activity;
    }
}
