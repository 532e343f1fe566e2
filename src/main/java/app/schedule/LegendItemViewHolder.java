/*
 * Holds the text views and schedule item of one row; the constructor sets none of them, so binding
 * code fills them. On click it opens the Legend schedule details screen and passes the item
 * wrapped with Parceler. The constructor does not register this holder as the click listener, so
 * that must be done elsewhere.
 */
package app.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.mfClass.model.MFScheduleItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.parceler.Parcels;

public final class LegendItemViewHolder extends ViewHolder implements View.OnClickListener {
    public TextView title;
    public TextView time;
    public TextView location;
    public TextView trainer;
    public TextView bookingStatus;
    public MFScheduleItem item;
    public TextView subtitle;

    public LegendItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LegendActivityScheduleDetails.class);
        // The current item is wrapped as the LegendScheduleItem type under the parcel key given
        // here.
        intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, item));
        v.getContext().startActivity(intent);
    }
}
