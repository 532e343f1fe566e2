/*
 * Keyed by the adapter's header id in a LongSparseArray, so rows with equal ids get the same View
 * object. HeaderPositionCalculator relies on that when it compares headers by identity. On a miss,
 * the adapter creates and binds a holder for the row's position. The view gets default params if
 * it has none, is measured against the list minus its padding and is laid out at the origin. This
 * class never removes a stored view.
 */
package stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates, binds and measures one header view per header id and keeps it, so every row of a
 * section shares the same header view.
 */
public final class HeaderViewCache {
    public final StickyHeaderProvider adapter;
    public final OrientationProvider orientationProvider;
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public HeaderViewCache(StickyHeaderProvider adapter, OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    public View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder viewHolder = adapter.createSectionHeaderViewHolder(parent);
            // The header is bound with the first row asked about for its id, so its content should
            // depend only on the section.
            adapter.bindSectionHeaderViewHolder(viewHolder, position);
            header = viewHolder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The header spans the list across its scroll direction and takes its own size along it.
            int widthSpec;
            int heightSpec;
            if (OrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // getChildMeasureSpec subtracts the list padding and applies the header's params.
            // Example: a vertical list 400 wide with padding 16 on each side and a match-parent
            // header gives EXACTLY 368 for the width.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // Laying out at 0,0 only fixes the view's size. Where it is drawn comes from the
            // bounds computed by HeaderPositionCalculator.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // A header measured before the list has its size (a wrap_content list measuring its
            // rows) is not kept, so it is measured again once the list is laid out.
            if (parent.getWidth() > 0 && parent.getHeight() > 0) {
                headerViews.put(headerId, header);
            }
        }
        return header;
    }
}
