/*
 * Binds one schedule list row that, unlike ScheduleItemViewHolder, also shows a secondary name.
 * The constructor looks up each view by id from the item layout and makes the whole row clickable.
 * A click opens the schedule detail screen for the current item, passing flags and the booking
 * module from the owning MultiViewAdapter together with the item. The screen is started for a
 * result with request code 23 from the adapter's context, which must be an Activity for the cast
 * to hold.
 */
package app.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.MFBookingModule;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

import adapters.MultiViewAdapter;

public final class ScheduleItemSecondaryViewHolder extends ViewHolder implements View.OnClickListener {

    public final TextView title;
    public final TextView description;
    public final TextView time;
    public final TextView waitStatus;
    public final TextView location;
    public final TextView trainer;
    public final TextView highlightFlag;
    public final View verticalStripe;
    public final TextView bookingStatus;
    public final MultiViewAdapter owner;
    public final TextView secondaryName;
    /**
     * Not set by the constructor; binding must assign it before any click, since onClick reads
     * item.id and parcels the item.
     */
    public MFScheduleItem item;

    public ScheduleItemSecondaryViewHolder(MultiViewAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        title = itemView.findViewById(R.id.mf_schedule_list_item_title);
        secondaryName = itemView.findViewById(R.id.mf_schedule_list_item_secondary_name);
        description = itemView.findViewById(R.id.mf_schedule_list_item_desc);
        time = itemView.findViewById(R.id.mf_schedule_list_item_time);
        waitStatus = itemView.findViewById(R.id.mf_schedule_list_item_wait_status);
        location = itemView.findViewById(R.id.mf_schedule_list_item_loc);
        trainer = itemView.findViewById(R.id.mf_schedule_list_item_trainer);
        highlightFlag = itemView.findViewById(R.id.mf_schedule_highlight_flag);
        verticalStripe = itemView.findViewById(R.id.mf_schedule_verticalStripe);
        bookingStatus = itemView.findViewById(R.id.mf_schedule_list_item_booking_status);
        // The row listens to its own clicks, so no outside code needs to attach a listener.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), MFActivityScheduleDetail.class);
        // The adapter's guests and session values are cast to Boolean and sent as the favourite
        // and event-type-detail flags.
        intent.putExtra("isShowFavourite", (Boolean) owner.guests);
        intent.putExtra("isFromEventTypeDetail", (Boolean) owner.session);
        // The adapter's module is cast to MFBookingModule and wrapped with Parceler so it can
        // travel inside the Intent.
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(MFBookingModule.class, (MFBookingModule) owner.module));
        // The detail screen gets the item's id and, below, the whole item as a parcel.
        intent.putExtra("detail_view_article_id", item.id);
        intent.putExtra("MFScheduleItem_PARCEL_KEY", Parcels.wrap(MFScheduleItem.class, item));
        ((Activity) owner.context).startActivityForResult(intent, 23);
    }
}
