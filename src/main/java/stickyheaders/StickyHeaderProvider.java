/*
 * HeaderViewCache calls create and bind once for each header id it keeps, passing a row's position
 * to bind. A negative header id marks a row without a header.
 */
package stickyheaders;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are grouped under sticky section headers: rows with the same header id
 * share one header, which the adapter creates and fills like a normal row.
 */
public interface StickyHeaderProvider {

    long getHeaderId(int position);

    RecyclerView.ViewHolder createSectionHeaderViewHolder(RecyclerView parent);

    void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    int getItemCount();
}
