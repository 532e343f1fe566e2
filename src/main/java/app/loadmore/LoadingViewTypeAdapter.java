/*
 * Grid span lookup that gives the loading footer of a LoadingFooterAdapter the full width of the
 * grid and passes every other position to the wrapped lookup.
 */
package app.loadmore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup;

public final class LoadingViewTypeAdapter extends SpanSizeLookup {
    public final SpanSizeLookup delegate;
    public final GridLayoutManager viewTypeInfo;
    public final LoadingFooterAdapter footerAdapter;

    public LoadingViewTypeAdapter(SpanSizeLookup delegate, GridLayoutManager viewTypeInfo, LoadingFooterAdapter footerAdapter) {
        this.delegate = delegate;
        this.viewTypeInfo = viewTypeInfo;
        this.footerAdapter = footerAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        // Example: with a span count of 3, the footer row gets all 3 spans.
        return this.footerAdapter.isLoadingPosition(position) ? this.viewTypeInfo.getSpanCount() : this.delegate.getSpanSize(position);
    }
}
