/*
 * Row holder for an activity time slot in the slot picker. Tapping a slot with uses left copies
 * the slot's details into the schedule item shared through the adapter's extra. It then opens that
 * item's details screen and closes the picker.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.ActivitySlot;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;

import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView;

public final class SlotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final TextView titleView;
    public final TextView availabilityView;
    public final ViewGroup wrapperView;
    public ActivitySlot slot;
    /**
     * The whole row, not just wrapperView, is the click target.
     */
    public SlotHolder(ItemAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        this.titleView = (TextView) v.findViewById(R.id.title_view);
        this.availabilityView = (TextView) v.findViewById(R.id.availability_item);
        this.wrapperView = (ViewGroup) v.findViewById(R.id.wrapper_view);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A slot with no remaining uses only shows a short toast, and the picker stays open.
        if (slot.getRemainingUses() == 0)
        {
            Toast.makeText(v.getContext(), R.string.slot_not_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // The shared item is changed in place before it is wrapped. It leaves as an ACTIVITY with
        // the slot's times and capacities and no selected facility. adapter.extra must be a
        // LegendScheduleItem.
        Intent intent = new Intent(v.getContext(), LegendActivityScheduleDetails.class);
        ((LegendScheduleItem)this.adapter.extra).setStartTime(slot.getStartTime());
        ((LegendScheduleItem)this.adapter.extra).setEndTime(slot.getEndTime());
        ((LegendScheduleItem)this.adapter.extra).setSlot(slot);
        ((LegendScheduleItem)this.adapter.extra).setBookableItemType(LegendActivityScheduleDetails.DetailType.ACTIVITY);
        ((LegendScheduleItem)this.adapter.extra).setSelectedFacility(null);
        ((LegendScheduleItem)this.adapter.extra).classRemainingAttendeeCapacity = slot.getRemainingUses();
        ((LegendScheduleItem)this.adapter.extra).maximumAttendeeCapacity = slot.getMaximumUses();

        // The module is passed only when the adapter has one, and it must then be a LegendModule.
        if (this.adapter.currency != null)
        {
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(this.adapter.currency.getClass(), (LegendModule) this.adapter.currency));
        }

        intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, (LegendScheduleItem)this.adapter.extra));
        // The view's context must be a LegendSlotPickerActivity. When the picker was opened with
        // fromDetail true, RESULT_OK is set before finish so its caller receives it.
        if (((LegendSlotPickerActivity)v.getContext()).getIntent().getBooleanExtra("fromDetail", false))
        {
            ((LegendSlotPickerActivity)v.getContext()).setResult(Activity.RESULT_OK);
        }
        v.getContext().startActivity(intent);
        ((LegendSlotPickerActivity)v.getContext()).finish();
    }
}
