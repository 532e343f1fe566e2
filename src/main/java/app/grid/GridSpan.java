/*
 * Holds one span of a StaggeredGridLayoutManager: its child views in layout order and cached start
 * and end lines, measured with a helper for the manager's orientation. Integer.MIN_VALUE marks an
 * empty cache. getStartLine and getEndLine fill the caches on first use from the span's views, and
 * clear resets them together with the view list. The visibility and focus searches walk the list
 * in a direction chosen by getReverseLayout and return positions from CastListener.getPosition, or
 * views.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import accounts.CommonUtils;

import java.util.ArrayList;

public final class GridSpan {
    /**
     * Integer.MIN_VALUE means not yet measured; see getEndLine.
     */
    public int cachedEnd;
    public int cachedStart;
    public final StaggeredGridLayoutManager layoutManager;
    public int pendingCount;
    public final int spanIndex;
    public final ArrayList views;

    public GridSpan(StaggeredGridLayoutManager staggeredGridLayoutManager, int index) {
        this.layoutManager = staggeredGridLayoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.pendingCount = 0;
        this.spanIndex = index;
    }

    // The layout manager's helper for its scrolling orientation (its mPrimaryOrientation).
    private OrientationHelper primaryOrientation() {
        // Builds a new helper on each call, taking the orientation from the manager at that
        // moment.
        return OrientationHelper.createOrientationHelper(this.layoutManager, this.layoutManager.getOrientation());
    }

    /**
     * Walks from from up to but not including to, stepping by +1 or -1, and returns -1 if no view
     * qualifies. A view is visible when it overlaps the padded area; when inclusive is set,
     * touching an edge counts.
     */
    public final int findVisibleItemInRange(int from, int to, boolean acceptAnyVisible, boolean inclusive) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        int start = primaryOrientation().getStartAfterPadding();
        int end = primaryOrientation().getEndAfterPadding();
        ArrayList arrayList = this.views;
        int step = to > from ? 1 : -1;
        while (from != to) {
            View child = (View) arrayList.get(from);
            int childStart = primaryOrientation().getDecoratedStart(child);
            int childEnd = primaryOrientation().getDecoratedEnd(child);
            boolean startsBeforeEnd = inclusive ? childStart <= end : childStart < end;
            boolean endsAfterStart = inclusive ? childEnd >= start : childEnd > start;
            if (startsBeforeEnd && endsAfterStart) {
                // Without acceptAnyVisible, only a view that crosses an edge is returned: with
                // start 0 and end 100, a child at 90..150 is returned, and one at 20..80 is
                // skipped.
                if (acceptAnyVisible) {
                    return CastListener.getPosition(child);
                }
                if (childStart < start || childEnd > end) {
                    return CastListener.getPosition(child);
                }
            }
            from += step;
        }
        return -1;
    }

    public final void cacheEnd() {
        // Needs at least one view; getEndLine checks this before calling.
        View view = (View) CommonUtils.getFromEnd(this.views, 1);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        this.cachedEnd = primaryOrientation().getDecoratedEnd(view);
        layoutParams.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.pendingCount = 0;
    }

    public final int findFirstVisibleItem() {
        boolean reversed = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        if (!reversed) {
            // Scans from the layout's start: upward from index 0, or downward from the last index
            // when the layout is reversed.
            return findVisibleItemInRange(0, arrayList.size(), false, true);
        }
        return findVisibleItemInRange(arrayList.size() - 1, -1, false, true);
    }

    public final int findLastVisibleItem() {
        boolean reversed = this.layoutManager.getReverseLayout();
        ArrayList arrayList = this.views;
        if (!reversed) {
            // The mirror of findFirstVisibleItem: it starts from the layout's end.
            return findVisibleItemInRange(arrayList.size() - 1, -1, false, true);
        }
        return findVisibleItemInRange(0, arrayList.size(), false, true);
    }

    /**
     * Measures only on a cache miss; an empty span returns fallback without caching it, so a view
     * added later is still measured.
     */
    public final int getEndLine(int fallback) {
        int end = this.cachedEnd;
        if (end != Integer.MIN_VALUE) {
            return end;
        }
        if (this.views.size() == 0) {
            return fallback;
        }
        cacheEnd();
        return this.cachedEnd;
    }

    /**
     * Direction -1 walks forward from the first view and keeps the last focusable view that comes
     * before position in layout order. It stops at the first view that reaches position or has
     * nothing focusable. Example, not reversed: positions 3, 5, 8 and position 6 return the view
     * at 5. Any other direction walks backward for views past position. If the first view checked
     * fails, it returns null.
     */
    public final View findFocusableView(int position, int direction) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = this.layoutManager;
        ArrayList arrayList = this.views;
        View view = null;
        if (direction == -1) {
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                View child = (View) arrayList.get(index);
                if (staggeredGridLayoutManager.getReverseLayout() && CastListener.getPosition(child) <= position || !staggeredGridLayoutManager.getReverseLayout() && CastListener.getPosition(child) >= position || !child.hasFocusable()) {
                    break;
                }
                index++;
                view = child;
            }
            return view;
        }
        int index = arrayList.size() - 1;
        while (index >= 0) {
            View child = (View) arrayList.get(index);
            if (staggeredGridLayoutManager.getReverseLayout() && CastListener.getPosition(child) >= position || !staggeredGridLayoutManager.getReverseLayout() && CastListener.getPosition(child) <= position || !child.hasFocusable()) {
                break;
            }
            index--;
            view = child;
        }
        return view;
    }

    /**
     * Same caching rule as getEndLine, measured from the first view.
     */
    public final int getStartLine(int fallback) {
        int start = this.cachedStart;
        if (start != Integer.MIN_VALUE) {
            return start;
        }
        ArrayList arrayList = this.views;
        if (arrayList.size() == 0) {
            return fallback;
        }
        View view = (View) arrayList.get(0);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        this.cachedStart = primaryOrientation().getDecoratedStart(view);
        layoutParams.getClass();
        return this.cachedStart;
    }
}
