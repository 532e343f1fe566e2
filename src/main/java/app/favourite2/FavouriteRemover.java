/*
 * Removes one favourite from a FavouritesListAdapter on the UI thread. A kind 0 instance only
 * posts a kind 1 copy to the UI thread; the kind 1 instance edits the list, notifies the
 * RecyclerView and refreshes the owner's empty state.
 */
package app.favourite2;

import callbacks.CancelCallback;
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.albelix.blClass.BLFavouriteList;

import adapters.FavouritesListAdapter;


public final class FavouriteRemover implements Runnable {
    public final int kind;
    public final FavouritesListAdapter adapter;
    public final int position;

    public FavouriteRemover(FavouritesListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        FavouritesListAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // Runs the removal step on the UI thread
                {
                    // Same adapter and position with kind 1, so the removal branch runs on the
                    // main thread, where RecyclerView changes are made.
                    ThreadUtils.runOnUiThread(new FavouriteRemover(adapter, position, 1));
                }
                return;
            default:
                adapter.getClass();

                // If the position is out of range or a field is null, the steps stop at that point
                // and the exception is swallowed.
                try {
                    // The removal and notifyItemRemoved must stay paired; notifyItemRangeChanged
                    // then asks rows from position onward to rebind, with the new list size as the
                    // count.
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.items.size());
                    adapter.state.closeAllItems();
                    // The adapter's tag holds a CancelCallback whose target is a BLFavouriteList;
                    // a null tag skips the empty-state refresh.
                    CancelCallback cancelCallback = (CancelCallback) adapter.tag;
                    if (cancelCallback != null) {
                        ((BLFavouriteList) cancelCallback.target).updateEmptyState();
                    }
                } catch (IndexOutOfBoundsException | NullPointerException ignore) {
                }
        }
    }
}
