/*
 * Dialog button handler that asks the payment screen for a share link, choosing the deep-link path
 * by the kind of item being paid for.
 */
package com.albelix.legend;

import android.content.DialogInterface;

public final class PaymentShareClickListener implements DialogInterface.OnClickListener {
    public final LegendPaymentActivity paymentActivity;

    public PaymentShareClickListener(LegendPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null scheduleItem falls through to the generic deep link instead of throwing.
        if (paymentActivity.scheduleItem != null && paymentActivity.scheduleItem.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
            // ACTIVITY items get the slot-specific link path; classes and every other type use the
            // generic path below.
            paymentActivity.requestBookingAction("share", "/legend/createActivitySlotDeepLink");
        } else {
            paymentActivity.requestBookingAction("share", "/legend/createDeepLink");
        }
    }
}
