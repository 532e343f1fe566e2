/*
 * Ties one schedule list row to the SectionedListAdapter that created it. The adapter reference
 * and the views stay fixed for the holder's life, while item changes as the recycled row shows
 * different entries.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.LegendScheduleItem;

import app.playlist.SectionedListAdapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the text views of one schedule row; item is mutable so it can be replaced when the row is
 * rebound.
 */
public final class LegendScheduleItemViewHolder extends ViewHolder {
    public final SectionedListAdapter adapter;
    public final TextView bookingStatusView;
    public final TextView descView;
    /**
     * The constructor never sets this, so it stays null until the adapter assigns the row's first
     * entry.
     */
    public LegendScheduleItem item;
    public final TextView locationView;
    public final TextView meridiemView;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView waitStatusView;

    /**
     * Views are looked up once, when the holder is created, and kept for reuse.
     */
    public LegendScheduleItemViewHolder(SectionedListAdapter sectionedListAdapter, View view) {
        // super stores the row view as itemView, which RecyclerView recycles together with this
        // holder.
        super(view);
        this.adapter = sectionedListAdapter;
        // findViewById returns null for an id missing from the row layout, and each cast needs the
        // found view to be a TextView.
        this.titleView = (TextView) view.findViewById(R.id.legend_schedule_list_item_title);
        this.descView = (TextView) view.findViewById(R.id.legend_schedule_list_item_desc);
        this.timeView = (TextView) view.findViewById(R.id.legend_schedule_list_item_time);
        this.meridiemView = (TextView) view.findViewById(R.id.legend_schedule_list_item_time_meridiem);
        this.waitStatusView = (TextView) view.findViewById(R.id.legend_schedule_list_item_wait_status);
        this.locationView = (TextView) view.findViewById(R.id.legend_schedule_list_item_loc);
        this.bookingStatusView = (TextView) view.findViewById(R.id.legend_schedule_list_item_booking_status);
    }
}
