/*
 * Implements both scroll callbacks as empty methods, so a list view using this listener does
 * nothing on any scroll event.
 */
package app.dispatch;

import android.widget.AbsListView;

public final class EmptyScrollListener implements AbsListView.OnScrollListener {
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
