package app.dispatch;

import com.albelix.legend.LegendActivityScheduleList;


/**
 * Listener of {@link LegendActivityScheduleList}: {@link #a()} clears the pending refresh
 * and the search query, {@link #w()} resets the state of the current page and loads it again.
 */
public final class ScheduleRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final LegendActivityScheduleList list;

    public ScheduleRefreshListener(LegendActivityScheduleList list) {
        this.list = list;
    }

    public void a() {
        int defaultPageIndex = LegendActivityScheduleList.defaultPageIndex;
        LegendActivityScheduleList list = this.list;
        // Clearing the query and then invalidating the menu rebuilds the options menu from the
        // cleared state.
        list.refreshPending = false;
        list.searchQuery = null;
        list.invalidateOptionsMenu();
    }

    @Override
    public void onRefresh() {
        LegendActivityScheduleList list = this.list;
        // Resets only the page for the current day offset; when there is no such page, loading
        // goes ahead anyway.
        list.recyclerBinding.setNotifyEnabled(false);
        ViewState page = list.getPage(list.currentDayOffset);
        if (page != null) {
            page.cache.clear();
            page.total = 0;
            page.enabled = false;
            page.active = false;
            page.index = 0;
        }
        // Called after the reset, so the next page number is computed from the cleared page state.
        list.loadPage(list.getNextPageNumber());
    }

}
