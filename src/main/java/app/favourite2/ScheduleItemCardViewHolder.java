package app.favourite2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.model.BLScheduleItem;

import p4.x0_2;

import qp.k1_2;

/**
 * Card variant of the schedule row; its click behaviour matches the list row exactly.
 */
public final class ScheduleItemCardViewHolder extends x0_2 implements View.OnClickListener {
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
        // scheduleItem must be set before a click, since it is packed into the intent under the
        // key the details screen reads.
        Intent intent = new Intent(v.getContext(), BLActivityScheduleDetails.class);
        intent.putExtra("BLScheduleItem_PARCEL_KEY", k1_2.b(BLScheduleItem.class,scheduleItem));
        v.getContext().startActivity(intent);
    }
}
