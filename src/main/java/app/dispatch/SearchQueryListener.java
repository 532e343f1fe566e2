/*
 * Passes the schedule list's search box text to the list: on submit and on each text change it
 * stores the query, marks it as changed and asks the list to refresh its visible items.
 */
package app.dispatch;

import android.text.TextUtils;

import com.albelix.legend.LegendActivityScheduleList;

import androidx.appcompat.widget.SearchView;

// Shared search-query listener.
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final LegendActivityScheduleList list;
    public SearchQueryListener(LegendActivityScheduleList l) { list = l; }

    @Override public boolean onQueryTextSubmit(String query) {
        LegendActivityScheduleList screen = list;
        screen.queryChanged = true;
        // On submit, a null or empty query is stored as null, while onQueryTextChange keeps the
        // empty string.
        if (TextUtils.isEmpty(query)) {
            screen.searchQuery = null;
        } else {
            screen.searchQuery = query;
        }
        int pageIndex = LegendActivityScheduleList.defaultPageIndex;
        screen.updateVisibleItems();
        // Both methods return false, which lets SearchView go on with its default action.
        return false;
    }

    @Override public boolean onQueryTextChange(String text) {
        LegendActivityScheduleList screen = list;
        // The raw text is stored as typed, even when it is empty.
        screen.searchQuery = text;
        screen.queryChanged = true;
        screen.updateVisibleItems();
        return false;
    }
}
