/*
 * Caches the text views of one schedule list row (title, description, time, meridiem, waiting
 * status, booking status and location) so binding code can fill them without repeated lookups. The
 * holder has no behaviour of its own.
 */
package app.schedule.ui;

import android.view.View;
import android.widget.TextView;

import app.playlist.SectionedListAdapter;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ScheduleViewHolder extends RecyclerView.ViewHolder {

    public final SectionedListAdapter presenter;
    public final TextView titleView;
    public final TextView descView;
    public final TextView timeView;
    public final TextView meridiemView;
    public final TextView waitStatusView;
    public final TextView bookingStatusView;
    public final TextView locationView;

    public ScheduleViewHolder(SectionedListAdapter p_presenter, View view) {
        super(view);
        this.presenter = p_presenter;
        // findViewById returns null for any id missing from the inflated row layout, and that
        // field then stays null for the holder's life.
        this.titleView = (TextView) view.findViewById(R.id.gs_schedule_list_item_title);
        this.descView = (TextView) view.findViewById(R.id.gs_schedule_list_item_desc);
        this.timeView = (TextView) view.findViewById(R.id.gs_schedule_list_item_time);
        this.meridiemView = (TextView) view.findViewById(R.id.gs_schedule_list_item_time_meridiem);
        this.waitStatusView = (TextView) view.findViewById(R.id.gs_schedule_list_item_wait_status);
        this.locationView = (TextView) view.findViewById(R.id.gs_schedule_list_item_loc);
        this.bookingStatusView = (TextView) view.findViewById(R.id.gs_schedule_list_item_booking_status);
    }
}
