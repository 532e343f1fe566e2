/*
 * Holds a SingleDaySlotPickerActivity as an OnSlotSelectedListener; no listener methods are
 * declared here.
 */
package app.activities;

import com.albelix.gsActivity.SingleDaySlotPickerActivity;

import timeslot.OnSlotSelectedListener;

public final class SlotPickerCallbackHolder implements OnSlotSelectedListener {
    public final SingleDaySlotPickerActivity activity;

    public SlotPickerCallbackHolder(SingleDaySlotPickerActivity activity) {
        this.activity = activity;
    }
}
