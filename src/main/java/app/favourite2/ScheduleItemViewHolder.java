/*
 * Same job as ScheduleItemCardViewHolder: it keeps the schedule row's views and item, and a click
 * opens BLActivityScheduleDetails. The constructor sets no fields, and nothing here registers the
 * click listener.
 */
package app.favourite2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.model.BLScheduleItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final  class ScheduleItemViewHolder extends ViewHolder implements View.OnClickListener {
    public TextView titleView;
    public TextView timeView;
    public TextView dateView;
    public TextView locationView;
    public TextView capacityView;
    public TextView instructorView;
    public TextView statusView;
    public BLScheduleItem scheduleItem;

    public ScheduleItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
     public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), BLActivityScheduleDetails.class);
        // The item that is wrapped is whatever scheduleItem holds at click time, so rebinding must
        // update it along with the text views.
        intent.putExtra("BLScheduleItem_PARCEL_KEY", org.parceler.Parcels.wrap(BLScheduleItem.class,scheduleItem));
        v.getContext().startActivity(intent);
    }
}
