/*
 * Resets the schedule list's search state when its search view closes and reloads the schedules
 * when a flash message callback fires.
 */
package app.bookingui;

import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import androidx.appcompat.widget.SearchView;

public final class RefreshListener implements SearchView.OnCloseListener, FlashMessageListener {
    public final BLActivityScheduleList list;
    public RefreshListener(BLActivityScheduleList l) {
        list = l;
    }

    /**
     * Clearing searchQuery and invalidating the menu rebuilds the options without a query;
     * returning false keeps the SearchView's default close handling.
     */
    @Override
    public boolean onClose() {
        list.loading = false;
        list.searchQuery = null;
        list.invalidateOptionsMenu();
        return false;
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        // Shows the refresh spinner before loading and hides the flash message once loading has
        // been started.
        list.swipeRefreshLayout.setRefreshing(true);
        list.loadSchedules();
        list.flashMessage.hide(true);
    }
}
