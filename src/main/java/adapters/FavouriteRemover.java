/*
 * Removes one row from a FavouritesListAdapter as a Runnable of two kinds. Kind 0 only reposts a
 * kind-1 copy of itself onto the UI thread, and kind 1 performs the removal there. The removal
 * drops the entry from the adapter's items, notifies the RecyclerView, closes all items through
 * the adapter's state and asks the favourites activity to refresh its empty state.
 */
package adapters;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import app.dispatch3.CartCountCallback;
import com.albelix.legend.LegendFavouritesListActivity;

public final class FavouriteRemover implements Runnable {
    public final int kind;
    public final FavouritesListAdapter owner;
    public final int index;

    public FavouriteRemover(FavouritesListAdapter owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        int job_type = this.kind;
        FavouritesListAdapter adapter = this.owner;
        switch (job_type) {
            case 0:
                // Kind 0 lets callers off the main thread trigger a removal, since adapter changes
                // and notify calls must run on the UI thread.
                int index = this.index;
                // Repost the removal onto the UI thread.
                ThreadUtils.runOnUiThread(new FavouriteRemover(adapter, index, 1));
                break;
            default:
                final int i = this.index;
                try {
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    // Rebinds rows from i onward so their positions match the shifted list. For
                    // example, removing index 2 of 5 leaves 4 items and notifies from 2 with count
                    // 4.
                    adapter.notifyItemRangeChanged(i, adapter.items.size());
                    adapter.state.closeAllItems();
                    // tag is optional; when set, it must be a CartCountCallback whose target is
                    // the LegendFavouritesListActivity.
                    final CartCountCallback cartCountCallback = (CartCountCallback) adapter.tag;
                    if (cartCountCallback != null) {
                        final LegendFavouritesListActivity target = (LegendFavouritesListActivity) cartCountCallback.target;
                        target.updateEmptyState();
                    }
                } catch (final IndexOutOfBoundsException ignored) {
                } catch (final NullPointerException ignored) {
                }
                break;
        }
    }
}
