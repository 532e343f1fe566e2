package app.bookingui;

import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import search.SearchCloseListener;

public final class RefreshListener implements SearchCloseListener, FlashMessageListener {
    public final BLActivityScheduleList list;
    public RefreshListener(BLActivityScheduleList l) {
        list = l;
    }

    @Override
    public void onFilterCleared() {
        list.loading = false;
        list.searchQuery = null;
        list.invalidateOptionsMenu();
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        list.swipeRefreshLayout.setRefreshing(true);
        list.loadSchedules();
        list.flashMessage.hide(true);
    }
}
