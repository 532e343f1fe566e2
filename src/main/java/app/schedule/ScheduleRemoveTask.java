/*
 * Removes one row from a favourites list adapter in two steps chosen by mode. Mode 0 reposts a
 * copy of the task with mode 1 to the UI thread. Mode 1 removes the item at the position, notifies
 * the adapter and closes all open items. When the adapter's tag is a CallbackRouter, it also asks
 * the favourites activity to refresh its empty state.
 */
package app.schedule;

import app.dispatch.CallbackRouter;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.mfClass.MFActivityScheduleFavouriteList;

import adapters.FavouritesListAdapter;

public final class ScheduleRemoveTask implements Runnable {
    public final int mode;
    public final FavouritesListAdapter adapter;
    public final int position;

    public ScheduleRemoveTask(FavouritesListAdapter favouritesListAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = favouritesListAdapter;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int position = this.position;
        FavouritesListAdapter favouritesListAdapter = this.adapter;
        switch (mode) {
            case 0:
                // Re-post the removal on the UI thread
                ThreadUtils.runOnUiThread(new ScheduleRemoveTask(favouritesListAdapter, position, 1));
                return;
            default:
                try {
                    // The list changes and the adapter is told right after, on the UI thread, so
                    // the RecyclerView stays consistent with its data.
                    favouritesListAdapter.items.remove(position);
                    favouritesListAdapter.notifyItemRemoved(position);
                    // The changed range starts at the removed position and uses the new list size
                    // as its count; with five items and position 2 it becomes (2, 4).
                    favouritesListAdapter.notifyItemRangeChanged(position, favouritesListAdapter.items.size());
                    favouritesListAdapter.state.closeAllItems();
                    // The tag is cast to CallbackRouter, whose target is expected to be the
                    // favourites activity.
                    CallbackRouter listener = (CallbackRouter) favouritesListAdapter.tag;
                    if (listener != null) {
                        MFActivityScheduleFavouriteList activity = (MFActivityScheduleFavouriteList) listener.target;
                        int defaultValue = MFActivityScheduleFavouriteList.DEFAULT_VALUE;
                        activity.updateEmptyState();
                        return;
                    }
                    return;
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    // An out-of-range position or a null reference met on the way ends the run
                    // quietly; steps already done stay done.
                    return;
                }
        }
    }
}
