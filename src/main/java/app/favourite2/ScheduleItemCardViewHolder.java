/*
 * Holds the views of one schedule row and opens its details screen when clicked. The constructor
 * sets neither the views nor scheduleItem, so the adapter must fill them, and onClick only runs if
 * something registers this holder as the click listener.
 */
package app.favourite2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.model.BLScheduleItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class ScheduleItemCardViewHolder extends ViewHolder implements View.OnClickListener {
    public TextView titleView;
    public TextView timeView;
    public TextView dateView;
    public TextView locationView;
    public TextView capacityView;
    public TextView instructorView;
    public TextView statusView;
    public BLScheduleItem scheduleItem;

    public ScheduleItemCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), BLActivityScheduleDetails.class);
        // The current scheduleItem is wrapped with Parceler under "BLScheduleItem_PARCEL_KEY", the
        // same key ScheduleItemViewHolder uses.
        intent.putExtra("BLScheduleItem_PARCEL_KEY", org.parceler.Parcels.wrap(BLScheduleItem.class,scheduleItem));
        v.getContext().startActivity(intent);
    }
}
