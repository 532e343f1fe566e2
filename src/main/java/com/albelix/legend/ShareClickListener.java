/*
 * Handles a dialog button press by requesting a "share" booking action, using the class deep-link
 * endpoint for a CLASS item and the activity-slot endpoint for any other type.
 */
package com.albelix.legend;

import android.content.DialogInterface;

/**
 * Click listener for Share button
 */
 public final class ShareClickListener implements DialogInterface.OnClickListener{

    public final LegendScheduleBaseActivity activity;

    public ShareClickListener(LegendScheduleBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // scheduleItem must be non-null here.
        if (activity.scheduleItem.getBookableItemType() == LegendActivityScheduleDetails.DetailType.CLASS)
            activity.requestBookingAction("share", "/legend/createDeepLink");
        else {
            activity.requestBookingAction("share", "/legend/createActivitySlotDeepLink");
        }
    }
}
