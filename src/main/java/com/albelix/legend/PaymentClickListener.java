/*
 * Click handler that sets the payment activity's state to DoPayment and then runs processState,
 * which must see the new state, so the assignment comes first.
 */
package com.albelix.legend;

import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {
    public final LegendPaymentActivity paymentActivity;

    public PaymentClickListener(LegendPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(View v) {
        paymentActivity.state = LegendPaymentActivity.PaymentState.DoPayment;
        paymentActivity.processState();
    }
}
