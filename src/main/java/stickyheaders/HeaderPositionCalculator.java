/*
 * Places sticky section headers in a RecyclerView laid out by a LinearLayoutManager. A section
 * start is found by comparing the adapter header ids of neighbouring rows. A header's bounds come
 * from the first row's edge and margins, clamped to the list's start, and are shifted back when
 * the next section's header closes in. HeaderViewCache returns one view per header id, which lets
 * rows be matched to a header by identity. The two scratch rectangles are shared by every method,
 * so calls must not overlap.
 */
package stickyheaders;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.utils.UtilityHelper;

/**
 * Works out which rows start a new section and where each header goes: above the first row of its
 * section, or pinned at the list's start and pushed out by the next section's header.
 */
public final class HeaderPositionCalculator {
    public final StickyHeaderProvider adapter;
    public final HeaderViewCache headerProvider;
    public final OrientationProvider orientationProvider;
    public final UtilityHelper dimensionCalculator;
    /**
     * Scratch rectangles for margins, refilled at the start of each method. Their values are never
     * meant to last between calls.
     */
    private final Rect tempRect1 = new Rect();
    private final Rect tempRect2 = new Rect();

    public HeaderPositionCalculator(StickyHeaderProvider adapter, HeaderViewCache headerProvider, OrientationProvider orientationProvider, UtilityHelper dimensionCalculator) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientationProvider = orientationProvider;
        this.dimensionCalculator = dimensionCalculator;
    }

    /** The row sits at or before the list's start, so its section's header is pinned there. */
    public boolean hasStickyHeader(View itemView, int orientation, int position) {
        UtilityHelper.readMargins(itemView, tempRect1);
        int offset;
        int margin;
        if (orientation == LinearLayoutManager.VERTICAL) {
            offset = itemView.getTop();
            margin = tempRect1.top;
        } else {
            offset = itemView.getLeft();
            margin = tempRect1.left;
        }
        // Example: a vertical row with top 0 and a top margin of 8 counts as reaching the start (0
        // <= 8). A negative header id marks a row without a section, which never gets a sticky
        // header.
        return offset <= margin && adapter.getHeaderId(position) >= 0;
    }

    /** The row is the first of the list or has a header id other than the row before it. */
    public boolean hasNewHeader(int position, boolean isReverseLayout) {
        if (indexOutOfBounds(position)) {
            return false;
        }
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        long previousHeaderId = -1;
        // In a reverse layout the neighbour checked is the next adapter position, and the first
        // item is the last position. So position 5 is compared with 6.
        int previousPosition = position + (isReverseLayout ? 1 : -1);
        if (!indexOutOfBounds(previousPosition)) {
            previousHeaderId = adapter.getHeaderId(previousPosition);
        }
        int firstItemPosition = isReverseLayout ? adapter.getItemCount() - 1 : 0;
        // Example: header ids 0, 0, 1 give true at positions 0 and 2 and false at position 1.
        return position == firstItemPosition || headerId != previousHeaderId;
    }

    private boolean indexOutOfBounds(int position) {
        return position < 0 || position >= adapter.getItemCount();
    }

    /**
     * Only the header marked firstHeader is checked for being pushed. Every other header keeps its
     * default offset above its section's first row.
     */
    public void initHeaderBounds(Rect bounds, RecyclerView recyclerView, View header, View firstView, boolean firstHeader) {
        int orientation = OrientationProvider.getOrientation(recyclerView);
        initDefaultHeaderOffset(bounds, recyclerView, header, firstView, orientation);
        if (firstHeader && isStickyHeaderBeingPushedOffscreen(recyclerView, header)) {
            // The same lookup already returned a row with a valid position in the check above, so
            // the view found here has a position.
            View viewAfterNextHeader = getFirstViewUnobscuredByHeader(recyclerView, header);
            int position = recyclerView.getChildAdapterPosition(viewAfterNextHeader);
            View secondHeader = headerProvider.getHeader(recyclerView, position);
            translateHeaderWithNextHeader(recyclerView, orientation, bounds, header, viewAfterNextHeader, secondHeader);
        }
    }

    private void initDefaultHeaderOffset(Rect bounds, RecyclerView recyclerView, View header, View firstView, int orientation) {
        UtilityHelper.readMargins(header, tempRect1);
        // Only margin layout params add margins. Other params leave both margins at zero.
        ViewGroup.LayoutParams layoutParams = firstView.getLayoutParams();
        int leftMargin = 0;
        int topMargin = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            leftMargin = marginParams.leftMargin;
            topMargin = marginParams.topMargin;
        }
        int translationX;
        int translationY;
        if (orientation == LinearLayoutManager.VERTICAL) {
            translationX = firstView.getLeft() - leftMargin + tempRect1.left;
            // The header sits just above firstView, its bottom margin included, but Math.max keeps
            // it from going past the list top plus its own top margin. Example: firstView top 100,
            // header height 40, no margins and list top 0 give max(60, 0) = 60. Once firstView
            // scrolls to top 20, the result is max(-20, 0) = 0 and the header stays pinned.
            translationY = Math.max(firstView.getTop() - topMargin - header.getHeight() - tempRect1.bottom, getListTop(recyclerView) + tempRect1.top);
        } else {
            translationY = firstView.getTop() - topMargin + tempRect1.top;
            translationX = Math.max(firstView.getLeft() - leftMargin - header.getWidth() - tempRect1.right, getListLeft(recyclerView) + tempRect1.left);
        }
        bounds.set(translationX, translationY, translationX + header.getWidth(), translationY + header.getHeight());
    }

    private boolean isStickyHeaderBeingPushedOffscreen(RecyclerView recyclerView, View stickyHeader) {
        View viewAfterHeader = getFirstViewUnobscuredByHeader(recyclerView, stickyHeader);
        int position = recyclerView.getChildAdapterPosition(viewAfterHeader);
        // A row with no adapter position cannot start a section, so the header is not pushed.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only a row that starts a new section, other than adapter position 0, can push the
        // header.
        if (position > 0 && hasNewHeader(position, OrientationProvider.isReverseLayout(recyclerView))) {
            View nextHeader = headerProvider.getHeader(recyclerView, position);
            UtilityHelper.readMargins(nextHeader, tempRect1);
            UtilityHelper.readMargins(stickyHeader, tempRect2);
            if (OrientationProvider.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
                int topOfNextHeader = viewAfterHeader.getTop() - tempRect1.bottom - nextHeader.getHeight() - tempRect1.top;
                int bottomOfThisHeader = recyclerView.getPaddingTop() + stickyHeader.getBottom() + tempRect2.top + tempRect2.bottom;
                // Example: next row top 100, next header height 40 and no margins put the next
                // header's top at 60. A sticky header with bottom 50 and list padding 20 ends at
                // 70, and 60 < 70, so it is being pushed.
                return topOfNextHeader < bottomOfThisHeader;
            }
            int leftOfNextHeader = viewAfterHeader.getLeft() - tempRect1.right - nextHeader.getWidth() - tempRect1.left;
            int rightOfThisHeader = recyclerView.getPaddingLeft() + stickyHeader.getRight() + tempRect2.left + tempRect2.right;
            return leftOfNextHeader < rightOfThisHeader;
        }
        return false;
    }

    private void translateHeaderWithNextHeader(RecyclerView recyclerView, int orientation, Rect translation, View currentHeader, View viewAfterNextHeader, View nextHeader) {
        UtilityHelper.readMargins(nextHeader, tempRect1);
        UtilityHelper.readMargins(currentHeader, tempRect2);
        if (orientation == LinearLayoutManager.VERTICAL) {
            int topOfStickyHeader = getListTop(recyclerView) + tempRect2.top + tempRect2.bottom;
            // Example: list top 0, no margins, next row top 70 and both headers 40 high give shift
            // = 70 - 40 - 40 - 0 = -10. Since -10 < 0, bounds.top moves up by 10.
            int shift = viewAfterNextHeader.getTop() - nextHeader.getHeight() - tempRect1.bottom - tempRect1.top - currentHeader.getHeight() - topOfStickyHeader;
            if (shift < topOfStickyHeader) {
                translation.top += shift;
            }
        } else {
            int leftOfStickyHeader = getListLeft(recyclerView) + tempRect2.left + tempRect2.right;
            int shift = viewAfterNextHeader.getLeft() - nextHeader.getWidth() - tempRect1.right - tempRect1.left - currentHeader.getWidth() - leftOfStickyHeader;
            if (shift < leftOfStickyHeader) {
                translation.left += shift;
            }
        }
    }

    private View getFirstViewUnobscuredByHeader(RecyclerView parent, View firstHeader) {
        boolean isReverseLayout = OrientationProvider.isReverseLayout(parent);
        int step = isReverseLayout ? -1 : 1;
        int from = isReverseLayout ? parent.getChildCount() - 1 : 0;
        // Children are scanned from the start edge: forward from index 0, or backward from the
        // last child in a reverse layout. The bounds test ends the loop either way, and null is
        // returned when every child is hidden.
        for (int i = from; i >= 0 && i <= parent.getChildCount() - 1; i += step) {
            View child = parent.getChildAt(i);
            if (!itemIsObscuredByHeader(parent, child, firstHeader, OrientationProvider.getOrientation(parent))) {
                return child;
            }
        }
        return null;
    }

    private boolean itemIsObscuredByHeader(RecyclerView parent, View item, View header, int orientation) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
        UtilityHelper.readMargins(header, tempRect1);
        int position = parent.getChildAdapterPosition(item);
        // Only a row whose cached header is this very view can be hidden by it. A row of another
        // section, or one with no position, counts as visible, which is how the scan finds the
        // next section.
        if (position == RecyclerView.NO_POSITION || headerProvider.getHeader(parent, position) != header) {
            return false;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            int itemTop = item.getTop() - layoutParams.topMargin;
            int headerBottom = getListTop(parent) + header.getBottom() + tempRect1.bottom + tempRect1.top;
            // Example: row top 50 with no margin, list top 0, header bottom 40 with no margins: 50
            // < 40 is false, so the row is visible.
            return itemTop < headerBottom;
        }
        int itemLeft = item.getLeft() - layoutParams.leftMargin;
        int headerRight = getListLeft(parent) + header.getRight() + tempRect1.right + tempRect1.left;
        return itemLeft < headerRight;
    }

    private int getListTop(RecyclerView view) {
        // With clipToPadding set, content stops at the padding, so the padding is the start edge.
        // Otherwise content may draw under the padding and the start is 0.
        return view.getLayoutManager().getClipToPadding() ? view.getPaddingTop() : 0;
    }

    private int getListLeft(RecyclerView view) {
        return view.getLayoutManager().getClipToPadding() ? view.getPaddingLeft() : 0;
    }
}
