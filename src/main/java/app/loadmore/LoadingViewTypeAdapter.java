package app.loadmore;

import com.google.android.gms.internal.cast.f_2;

import j.a0_2;

/**
 * Gives the loading row the viewTypeInfo.d value and leaves every other position to the delegate.
 */
public final class LoadingViewTypeAdapter extends a0_2 {
    public final a0_2 delegate;
    public final f_2 viewTypeInfo;
    public final LoadingFooterAdapter footerAdapter;

    public LoadingViewTypeAdapter(a0_2 delegate, f_2 viewTypeInfo, LoadingFooterAdapter footerAdapter) {
        this.delegate = delegate;
        this.viewTypeInfo = viewTypeInfo;
        this.footerAdapter = footerAdapter;
    }

    @Override
    public final int k(int position) {
        // Must use the footer adapter's own test so both agree on which position is the loading
        // row.
        return this.footerAdapter.isLoadingPosition(position) ? this.viewTypeInfo.d : this.delegate.k(position);
    }
}
