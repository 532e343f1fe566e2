/*
 * Drives search and pull-to-refresh for the schedule list: query edits and submits set searchQuery
 * and loading, then apply the filter through BLActivityScheduleList, while a swipe reloads the
 * schedules.
 */
package app.bookingui;

import android.text.TextUtils;

import com.albelix.blClass.BLActivityScheduleList;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchListener implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    public final BLActivityScheduleList list;
    public SearchListener(BLActivityScheduleList l) {
        list = l;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        list.loading = true;
        // An empty or null query is stored as null, matching the null that closing the search
        // leaves behind.
        if(TextUtils.isEmpty(newText)) {
            list.searchQuery = null;
        }else{
            list.searchQuery = newText;
        }
        BLActivityScheduleList.applySearchFilter(list);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit stores the query as given without the empty check, and removes focus from the
        // search view after filtering.
        list.searchQuery = query;
        list.loading = true;
        BLActivityScheduleList.applySearchFilter(list);
        list.searchView.clearFocus();
        return false;
    }

    @Override
    public void onRefresh() {
        list.loadSchedules();
    }
}
