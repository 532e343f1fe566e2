/*
 * A single callback that receives the selected tab as an int.
 */
package com.albelix.views;

/**
 * Told which tab of the bottom navigation bar was selected.
 */
public interface TabSelectedListener {
    void onTabSelected(int tab);
}
