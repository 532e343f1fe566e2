/*
 * Wraps another RecyclerView adapter and, while showLoading is true, adds one extra row at the end
 * that inflates custom_loading_list_item into an EmptyViewHolder. For all other rows, the
 * position, id, view type and bind calls go unchanged to the wrapped adapter, and so do the attach
 * and detach calls; isLoadingPosition decides which row is the footer. setShowLoading turns the
 * footer on or off and tells the RecyclerView that a single row was inserted or removed.
 */
package app.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppHelper;

import com.albelix.abbeycroftleisure.R;

import adapters.EmptyViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class LoadingFooterAdapter extends Adapter {
    public final AppHelper loadingListener;
    public boolean showLoading;
    public final Adapter wrapped;

    public LoadingFooterAdapter(Adapter wrapped, AppHelper loadingListener) {
        this.wrapped = wrapped;
        this.loadingListener = loadingListener;
        this.showLoading = true;
        // Stable ids are copied from the wrapped adapter only once, here; the footer reports -1
        // from getItemId.
        setHasStableIds(this.wrapped.hasStableIds());
    }

    @Override
    public final int getItemCount() {
        // Example: 10 wrapped items with the footer shown gives 11 rows, with the footer at
        // position 10.
        return this.showLoading ? this.wrapped.getItemCount() + 1 : this.wrapped.getItemCount();
    }

    @Override
    public final long getItemId(int position) {
        if (isLoadingPosition(position)) {
            return -1L;
        }
        return this.wrapped.getItemId(position);
    }

    // The loading row uses a reserved view type.
    @Override
    public final int getItemViewType(int position) {
        return isLoadingPosition(position) ? 2147483597 : this.wrapped.getItemViewType(position);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recycler) {
        this.wrapped.onDetachedFromRecyclerView(recycler);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (isLoadingPosition(position)) {
            // getClass only fails if loadingListener is null; no data is bound to the footer row.
            this.loadingListener.getClass();
        } else {
            this.wrapped.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This must match the view type that getItemViewType returns for the footer, or the
        // wrapped adapter would be asked to create the footer.
        if (viewType != 2147483597) {
            return this.wrapped.onCreateViewHolder(parent, viewType);
        }
        this.loadingListener.getClass();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
        return new EmptyViewHolder(inflate);
    }

    public final void setShowLoading(boolean showLoading) {
        if (this.showLoading != showLoading) {
            this.showLoading = showLoading;
            if (showLoading) {
                // showLoading is set first so the count already includes the footer, which sits at
                // index wrapped.getItemCount().
                notifyItemRangeInserted(this.wrapped.getItemCount(), 1);
            } else {
                notifyItemRemoved(this.wrapped.getItemCount());
            }
        }
    }

    public final boolean isLoadingPosition(int position) {
        // The footer is the last row only while showLoading is true; otherwise the -1 never
        // matches a valid position.
        return this.showLoading && position == (this.showLoading ? getItemCount() - 1 : -1);
    }
}
