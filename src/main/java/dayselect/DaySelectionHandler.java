/*
 * Connects a single-day slot picker activity to the day-selection listener type. It holds only
 * that activity reference and adds no behaviour of its own.
 */
package dayselect;

import com.albelix.gsActivity.SingleDaySlotPickerActivity;

import timeslot.OnDaySelectedListener;

/**
 * Day listener of the single-day slot picker; the day strip's tap handler loads the tapped day
 * through the activity it holds.
 */
public final class DaySelectionHandler implements OnDaySelectedListener {

    public final SingleDaySlotPickerActivity activity;

    public DaySelectionHandler(SingleDaySlotPickerActivity activity) {
        this.activity = activity;
    }
}
