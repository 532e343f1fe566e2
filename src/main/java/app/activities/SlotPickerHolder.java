/*
 * Holds the SlotPickerActivity it was given, as a SlotStateHolder.
 */
package app.activities;

import com.albelix.gsActivity.SlotPickerActivity;

import timeslot.SlotStateHolder;

public final class SlotPickerHolder implements SlotStateHolder {
    public final SlotPickerActivity activity;

    public SlotPickerHolder(SlotPickerActivity slotPickerActivity) {
        this.activity = slotPickerActivity;
    }
}
