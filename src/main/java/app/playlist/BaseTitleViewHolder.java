/*
 * Bare RecyclerView holder; titleView starts null because the constructor never looks it up.
 */
package app.playlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BaseTitleViewHolder extends ViewHolder {
    public TextView titleView;
    public BaseTitleViewHolder(View itemView) {
        super(itemView);
    }
}
