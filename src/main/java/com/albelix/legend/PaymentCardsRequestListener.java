package com.albelix.legend;

public final class PaymentCardsRequestListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final LegendPaymentActivity paymentActivity;

    public PaymentCardsRequestListener(LegendPaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onRefresh() {
        // A swipe-to-refresh callback sends the payment flow back to reloading the saved cards.
        paymentActivity.state = LegendPaymentActivity.PaymentState.GetPaymentCards;
        paymentActivity.processState();
    }
}
