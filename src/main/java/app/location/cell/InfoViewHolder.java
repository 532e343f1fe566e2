/*
 * Holds references for an info row: a container, a title, a subtitle and an action button. The
 * constructor assigns none of them, so each stays null until code outside this class sets it.
 */
package app.location.cell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class InfoViewHolder extends RecyclerView.ViewHolder {

//////////////////////////////
// Properties
//////////////////////////////

    public LinearLayout container;

    public TextView titleView;

    public TextView subtitleView;

    public ImageButton actionButton;

//////////////////////////////
// Lifecycle
//////////////////////////////

    public InfoViewHolder(View itemView) {
        super(itemView);
    }

}
