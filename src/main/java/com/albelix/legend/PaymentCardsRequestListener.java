package com.albelix.legend;

public final class PaymentCardsRequestListener implements z4.j_2 {
    public final LegendPaymentActivity paymentActivity;

    public PaymentCardsRequestListener(LegendPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void w() {
        // A callback from z4.j_2 sends the payment flow back to reloading the saved cards.
        paymentActivity.state = LegendPaymentActivity.PaymentState.GetPaymentCards;
        paymentActivity.processState();
    }
}
