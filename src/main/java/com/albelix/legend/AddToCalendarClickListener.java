/*
 * Handles a dialog button press by asking the activity for an "add_to_calendar" booking action,
 * with the endpoint picked from the item's bookable type.
 */
package com.albelix.legend;

import android.content.DialogInterface;

/**
 * Click listener for Add to calendar button
 */
public final class AddToCalendarClickListener implements DialogInterface.OnClickListener {

    public final LegendScheduleBaseActivity activity;

    public AddToCalendarClickListener(LegendScheduleBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A CLASS item uses the class deep-link endpoint and every other type uses the
        // activity-slot one; scheduleItem must be non-null here.
        if (activity.scheduleItem.getBookableItemType() == LegendActivityScheduleDetails.DetailType.CLASS)
            activity.requestBookingAction("add_to_calendar", "/legend/createDeepLink");
        else {
            activity.requestBookingAction("add_to_calendar", "/legend/createActivitySlotDeepLink");
        }
    }
}
