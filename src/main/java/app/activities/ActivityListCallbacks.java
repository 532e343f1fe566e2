/*
 * Handles two events for ActivityListFragment. Closing the search view clears the fragment's
 * filterApplied flag and returns false, so the search view's default close handling still runs. A
 * flash-message action hides the message, starts the refresh spinner and reloads the activities.
 */
package app.activities;

import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import androidx.appcompat.widget.SearchView;

public final class ActivityListCallbacks implements SearchView.OnCloseListener, FlashMessageListener {
    public final ActivityListFragment fragment;

    public ActivityListCallbacks(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.filterApplied = false;
        return false;
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        fragment.flashMessage.hide(true);
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadActivities();
    }
}
