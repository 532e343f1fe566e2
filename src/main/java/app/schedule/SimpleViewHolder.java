package app.schedule;

import android.view.View;
import android.widget.TextView;

import p4.x0_2;

/**
 * Holds a single label row; the label is set by whoever binds the row.
 */
public final class SimpleViewHolder extends x0_2 {
    public TextView label;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
