/*
 * Binds one bar and one tab position at construction. On each click it passes both to the bar's
 * static selectTab and ignores the view that was clicked.
 */
package com.albelix.views;

import android.view.View;

/**
 * Click listener of one bottom navigation tab: selects that tab on the bar.
 */
public final class TabClickListener implements View.OnClickListener {
    public final CustomBottomNavigationBar bar;
    public final int index;

    public TabClickListener(CustomBottomNavigationBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        CustomBottomNavigationBar.selectTab(bar, index);
    }
}
