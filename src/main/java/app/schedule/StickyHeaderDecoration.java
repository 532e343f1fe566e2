/*
 * RecyclerView item decoration that reserves room for section headers and draws them over the
 * list. The constructor gives one shared OrientationProvider to a HeaderViewCache, which supplies
 * header views from the StickyHeaderProvider, and to a HeaderPositionCalculator, which decides
 * where headers sit. getItemOffsets shifts the first row of each new section down (or right) by
 * its header's size. onDrawOver walks the visible children and draws a header for each child that
 * has a sticky header or starts a new section, at bounds the calculator computes.
 */
package app.schedule;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stickyheaders.OrientationProvider;

import com.albelix.utils.UtilityHelper;

import stickyheaders.HeaderPositionCalculator;

import stickyheaders.HeaderRenderer;

import stickyheaders.HeaderViewCache;
import stickyheaders.StickyHeaderProvider;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;

public final class StickyHeaderDecoration extends ItemDecoration {
    /**
     * All helpers are built with this same instance, so they read orientation and reverse layout
     * the same way.
     */
    public final OrientationProvider layoutHelper;
    public final StickyHeaderProvider adapter;
    /**
     * One Rect per adapter position, created on first use and reused on later draws instead of a
     * new one each frame.
     */
    public final SparseArray<Rect> rectCache = new SparseArray<>();
    public final HeaderViewCache headerRenderer;
    public final HeaderRenderer drawHelper;
    public final HeaderPositionCalculator headerDecor;

    public StickyHeaderDecoration(StickyHeaderProvider adapter) {
        super();
        // Passed only to the position calculator.
        UtilityHelper utilityHelper = new UtilityHelper(5);
        OrientationProvider layoutHelper = new OrientationProvider();
        HeaderRenderer drawHelper = new HeaderRenderer(layoutHelper);
        HeaderViewCache headerRenderer = new HeaderViewCache(adapter, layoutHelper);
        HeaderPositionCalculator recyclerBinding = new HeaderPositionCalculator(adapter, headerRenderer, layoutHelper, utilityHelper);
        new Rect();
        this.adapter = adapter;
        this.headerRenderer = headerRenderer;
        this.layoutHelper = layoutHelper;
        this.drawHelper = drawHelper;
        this.headerDecor = recyclerBinding;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Position -1 (RecyclerView.NO_POSITION) marks a view with no adapter position, such as
        // one being removed, and it gets no offset.
        if (childAdapterPosition != -1 && this.headerDecor.hasNewHeader(childAdapterPosition, OrientationProvider.isReverseLayout(recyclerView))) {
            // The row of a new section makes room for its header, which is drawn above (or before) it.
            View header = this.headerRenderer.getHeader(recyclerView, childAdapterPosition);
            // Orientation 1 is RecyclerView's vertical orientation; any other value is handled as
            // horizontal.
            if (OrientationProvider.getOrientation(recyclerView) == 1) {
                // The offset equals the header's measured size; for a 48-pixel-high header, the
                // row moves down 48 pixels.
                rect.top = header.getHeight();
            } else {
                rect.left = header.getWidth();
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        // Nothing is drawn when no children are laid out or the adapter is empty.
        if (childCount > 0 && this.adapter.getItemCount() > 0) {
            int index = 0;
            while (index < childCount) {
                View childAt = recyclerView.getChildAt(index);
                int position = recyclerView.getChildAdapterPosition(childAt);
                if (position != -1) {
                    int orientation = OrientationProvider.getOrientation(recyclerView);
                    HeaderPositionCalculator decor = this.headerDecor;
                    // The sticky check is made once and reused both in the test and when computing
                    // bounds.
                    boolean hasStickyHeader = decor.hasStickyHeader(childAt, orientation, position);
                    if (hasStickyHeader || decor.hasNewHeader(position, OrientationProvider.isReverseLayout(recyclerView))) {
                        View header = this.headerRenderer.getHeader(recyclerView, position);
                        SparseArray<Rect> sparseArray = this.rectCache;
                        Rect rect = sparseArray.get(position);
                        if (rect == null) {
                            rect = new Rect();
                            sparseArray.put(position, rect);
                        }
                        // The calculator fills the cached rect with where this header should be
                        // drawn, taking stickiness into account.
                        decor.initHeaderBounds(rect, recyclerView, header, childAt, hasStickyHeader);
                        HeaderRenderer helper = this.drawHelper;
                        Rect clipBounds = helper.clipBounds;
                        // Saving before clipping and translating lets restore undo both, so the
                        // next header starts from an untouched canvas.
                        canvas.save();
                        // Clipping is applied only when the layout manager clips to padding, so
                        // headers stay out of the padding in that case.
                        if (recyclerView.getLayoutManager().getClipToPadding()) {
                            // readMargins stores the header's margins in clipBounds, and the lines
                            // below then subtract one of them from the clip edge.
                            UtilityHelper.readMargins(header, clipBounds);
                            // Keep the header inside the padded area, leaving out its margin on the scrolling side
                            if (OrientationProvider.getOrientation(recyclerView) == 1) {
                                clipBounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getWidth() - recyclerView.getPaddingRight() - clipBounds.right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                            } else {
                                clipBounds.set(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getWidth() - recyclerView.getPaddingRight(), recyclerView.getHeight() - recyclerView.getPaddingBottom() - clipBounds.bottom);
                            }
                            canvas.clipRect(clipBounds);
                        }
                        // The header draws from its own origin, so the canvas is moved to the
                        // computed top-left corner first.
                        canvas.translate((float) rect.left, (float) rect.top);
                        header.draw(canvas);
                        canvas.restore();
                    }
                }
                index++;
            }
        }
    }
}
