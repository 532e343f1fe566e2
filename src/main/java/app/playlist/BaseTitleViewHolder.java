package app.playlist;

import android.view.View;
import android.widget.TextView;

import p4.x0_2;

/**
 * Holder with only a title field, never assigned in the constructor.
 */
public final class BaseTitleViewHolder extends x0_2 {
    public TextView titleView;
    public BaseTitleViewHolder(View itemView) {
        super(itemView);
    }
}
