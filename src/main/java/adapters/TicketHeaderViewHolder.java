/*
 * Holds a ticket header row's name view, edit icon and the wrappers around the info and edit
 * icons, all looked up once by id. The stored MultiViewAdapter is what ClickHandler and
 * TooltipOnClickListener read for the schedule item, fragment manager and session when the header
 * is tapped.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TicketHeaderViewHolder extends RecyclerView.ViewHolder {
    


    public final MultiViewAdapter adapter;
    public final TextView nameView;
    public final ImageView editIcon;
    public final View infoIconWrapper;
    public final View editIconWrapper;

    public TicketHeaderViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = view.findViewById(R.id.ticket_header_name);
        this.editIcon = view.findViewById(R.id.edit_icon);
        this.infoIconWrapper = view.findViewById(R.id.info_icon_wrapper);
        this.editIconWrapper = view.findViewById(R.id.edit_icon_wrapper);

    }
}
