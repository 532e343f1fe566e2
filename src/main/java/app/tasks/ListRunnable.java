/*
 * Applies a list captured at construction when run executes. Only kind 3 does anything; any other
 * kind makes run a no-op.
 */
package app.tasks;

import java.util.ArrayList;

import com.albelix.blClass.BLFavouriteList;

/**
 * Applies a loaded list on the UI thread. Kind 3: the BL favourites screen takes the loaded
 * favourites (null leaves it empty) into its adapter and updates its empty state.
 */
public final class ListRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final ArrayList list;

    public ListRunnable(int kind, Object target, ArrayList list) {
        this.kind = kind;
        this.target = target;
        this.list = list;
    }

    @Override
    public void run() {
        if (kind == 3) {
            BLFavouriteList activity = (BLFavouriteList) target;
            // Clearing first replaces the favourites rather than appending to them, so running
            // twice with the same list leaves no duplicates.
            activity.favourites.clear();
            if (list != null) {
                activity.favourites.addAll(list);
            }
            // The adapter is given the activity's own list object, not a copy, so later edits to
            // favourites appear after the next notify.
            activity.adapter.items = activity.favourites;
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyState();
        }
    }
}
