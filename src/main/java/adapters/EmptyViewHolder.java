/*
 * Wraps a row view that has no bound child views; it adds nothing to RecyclerView.ViewHolder.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

}
