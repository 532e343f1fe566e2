/*
 * Represents an add-on row where the user chooses to include themselves using a switch.
 * onCheckedChanged copies the switch state into the activity's includeMe flag and then recomputes
 * the displayed total. The activity is reached through the adapter's extra field, which must be a
 * GSActivityScheduleDetails.
 */
package app.schedule.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import adapters.ItemAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;

import androidx.recyclerview.widget.RecyclerView;

public final class SelfAddOnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final TextView costView;
    public final TextView titleView;
    public final ItemAdapter adapter;
    public final SwitchCompat switchView;


    public SelfAddOnViewHolder(ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.addon_tittle);
        this.costView = (TextView) view.findViewById(R.id.addon_cost);
        // No listener is attached here, so onCheckedChanged runs only if another caller registers
        // this holder on switchView.
        this.switchView = (SwitchCompat) view.findViewById(R.id.adddon_switch);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ItemAdapter adapter = this.adapter;
        ((GSActivityScheduleDetails) adapter.extra).includeMe = isChecked;
        GSActivityScheduleDetails activity = ((GSActivityScheduleDetails) adapter.extra);
        activity.actualPriceView.setText(activity.getTotalPriceText());
    }

    @Override
    public final void onClick(View v) {
    }

}
