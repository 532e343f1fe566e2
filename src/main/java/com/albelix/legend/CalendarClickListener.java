/*
 * Dialog button handler that asks the payment activity for an add-to-calendar action. It picks the
 * deep-link endpoint by the schedule item's bookable type: activity slots use their own path, and
 * every other type uses the general one.
 */
package com.albelix.legend;

import android.content.DialogInterface;

public final class CalendarClickListener implements DialogInterface.OnClickListener {
    public final LegendPaymentActivity paymentActivity;

    public CalendarClickListener(LegendPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (paymentActivity.scheduleItem.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
            paymentActivity.requestBookingAction("add_to_calendar", "/legend/createActivitySlotDeepLink");
        } else {
            paymentActivity.requestBookingAction("add_to_calendar", "/legend/createDeepLink");
        }
    }
}
