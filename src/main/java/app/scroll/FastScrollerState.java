/*
 * Holds the mutable state of a fast scroller over a RecyclerView: its mode, the list's measured
 * size and, per axis, whether a thumb is needed plus that thumb's centre and length. The fields
 * are public with no setters. Only setState adds behaviour, which is to redraw the list.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * State of a fast scroller drawn over a RecyclerView: which thumbs are needed, where they sit and
 * how long they are. ScrollHandler (kind 3) recomputes it on every scroll.
 */
public class FastScrollerState {
    /** 0 hidden, 1 visible, 2 dragging. */
    public int state;
    public RecyclerView recyclerView;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    /** Below this view size no thumb is shown. */
    public int scrollbarMinimumRange;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;

    /**
     * This is safe to call before a list is attached; then only the field changes.
     */
    public void setState(int state) {
        this.state = state;
        // The thumbs are drawn over the list, so the list redraws for the new state.
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }
}
