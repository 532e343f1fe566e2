/*
 * Supplies SlidingTabStrip with indicator and divider colours for each tab position.
 */
package app.activities;

public interface TabColorizer {
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
