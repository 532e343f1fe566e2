/*
 * Registers a scroll listener on the RecyclerView in the constructor and runs loadMore whenever
 * the last visible row is within THRESHOLD rows of the end. setNotifyEnabled(false) stops this,
 * and passing true turns it back on.
 */
package app.binding;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ScrollHandler;

/**
 * Load-more binding of a paged list: when the list is scrolled to its last rows it asks for the
 * next page, until setNotifyEnabled(false) says that everything is loaded.
 */
public final class RecyclerBinding {

    /** How many rows before the end the next page is requested. */
    public static final int THRESHOLD = 3;
    public final RecyclerView recyclerView;
    public final Runnable loadMore;
    public boolean notifyEnabled = true;

    public RecyclerBinding(RecyclerView recyclerView, Runnable loadMore) {
        this.recyclerView = recyclerView;
        this.loadMore = loadMore;
        // Any ScrollHandler kind above 3 forwards scrolling to onListScrolled.
        recyclerView.addOnScrollListener(new ScrollHandler(this, 4));
    }

    public final void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    public final void onListScrolled() {
        // Without a LinearLayoutManager the binding does nothing; GridLayoutManager extends it, so
        // grids still load more.
        if (!notifyEnabled || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // Example: with 20 items the bound is 20-1-3=16, so loadMore runs once row 16 is visible.
        // It runs on every scroll event in that zone and never for an empty list, so it can run
        // several times before the new rows arrive.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - THRESHOLD) {
            loadMore.run();
        }
    }
}
