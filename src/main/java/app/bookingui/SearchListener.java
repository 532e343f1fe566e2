package app.bookingui;

import android.text.TextUtils;

import com.albelix.blClass.BLActivityScheduleList;

import search.SearchQueryListener;
import swipe.SwipeRefreshListener;

public final class SearchListener implements SwipeRefreshListener, SearchQueryListener {
    public final BLActivityScheduleList list;
    public SearchListener(BLActivityScheduleList l) {
        list = l;
    }

    @Override
    public void onSearchTextChanged(String newText) {
        list.loading = true;
        if(TextUtils.isEmpty(newText)) {
            list.searchQuery = null;
        }else{
            list.searchQuery = newText;
        }
        BLActivityScheduleList.applySearchFilter(list);
    }

    @Override
    public void onSearchSubmitted(String query) {
        list.searchQuery = query;
        list.loading = true;
        BLActivityScheduleList.applySearchFilter(list);
        list.searchView.clearFocus();
    }

    @Override
    public void onSearchCleared() {
        list.loadSchedules();
    }
}
