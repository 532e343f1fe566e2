/*
 * Row holder with a single text label that outside code assigns after construction.
 */
package app.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SimpleViewHolder extends ViewHolder {
    public TextView label;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
