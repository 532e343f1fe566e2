/*
 * Holds the title, subtitle, action button and container of a group row; the constructor only
 * passes the view up, so outside code fills these fields.
 */
package app.schedule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ScheduleGroupViewHolder extends ViewHolder {
    public TextView title;
    public ImageButton actionButton;
    public TextView subtitle;
    public LinearLayout  container;

    public ScheduleGroupViewHolder(View itemView) {
        super(itemView);
    }
}
