/*
 * Looks up the child views of one schedule row once, when the holder is created. Binding then
 * reuses them instead of searching the view tree each time. The adapter reference links the holder
 * back to the list that owns it.
 */
package gsschedule;

import android.view.View;
import android.widget.TextView;

import app.playlist.SectionedListAdapter;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the views of one class row of the schedule list (gs_schedule_list_item), bound by the
 * owning SectionedListAdapter: title, class type, time and meridiem, location, the places badge
 * and the booking status.
 */
public final class GsScheduleItemViewHolder extends ViewHolder {
    public final SectionedListAdapter owner;
    public final TextView titleView;
    public final TextView typeView;
    public final TextView timeView;
    public final TextView meridiemView;
    public final TextView locationView;
    public final TextView slotsView;
    public final TextView statusView;

    public GsScheduleItemViewHolder(SectionedListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        // Each lookup returns null if the inflated layout lacks that id. The null then shows up
        // only when the adapter binds the row.
        titleView = view.findViewById(R.id.gs_schedule_list_item_title);
        typeView = view.findViewById(R.id.gs_schedule_list_item_desc);
        timeView = view.findViewById(R.id.gs_schedule_list_item_time);
        meridiemView = view.findViewById(R.id.gs_schedule_list_item_time_meridiem);
        locationView = view.findViewById(R.id.gs_schedule_list_item_loc);
        slotsView = view.findViewById(R.id.gs_schedule_list_item_wait_status);
        statusView = view.findViewById(R.id.gs_schedule_list_item_booking_status);
    }
}
