/*
 * Routes the outcome of one of three request types back to a LegendPaymentActivity, with kind
 * choosing the type. Each callback wraps the outcome in a runnable and posts it with
 * runOnUiThread, so the handling code runs on the UI thread.
 */
package app.dispatch;

import app.callback.ActionRunnable;
import app.callback.SwitchRunnable;
import app.legend.api.PaymentRedirectRequest;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.CartFetchSuccessTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/** Request callbacks of {@link LegendPaymentActivity}; every result is handled on the UI thread. */
public final class PaymentCallbacks implements RequestCallback {

    /**
     * 0 expects a LegendScheduleItem result, 1 a BookingOrder, and any other value a
     * PaymentRedirectRequest; the same kind also selects the matching failure runnable.
     */
    public final int kind;
    public final LegendPaymentActivity activity;

    public PaymentCallbacks(LegendPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        switch (kind) {
            case 0:
                // Kind 0 failures pass neither the error nor the request on, only this listener.
                final ActionRunnable runnable = new ActionRunnable(this, 26);
                final LegendPaymentActivity activity = this.activity;
                activity.runOnUiThread(runnable);
                return;
            case 1:
                final ResultTask runnable2 = new ResultTask(this, apiError, baseRequest, 9);
                final LegendPaymentActivity activity2 = this.activity;
                activity2.runOnUiThread(runnable2);
                return;
            default:
                final ResultTask runnable3 = new ResultTask(this, apiError, baseRequest, 12);
                final LegendPaymentActivity activity3 = this.activity;
                activity3.runOnUiThread(runnable3);
                return;
        }
    }

    @Override
    public final void onRequestSucceeded(BaseRequest baseRequest, final Object o) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if the result is not a LegendScheduleItem, so
                // kind must match the request it is attached to.
                final SwitchRunnable runnable = new SwitchRunnable(23, this, (LegendScheduleItem) o);
                final LegendPaymentActivity activity = this.activity;
                activity.runOnUiThread(runnable);
                return;
            case 1:
                final CartFetchSuccessTask runnable2 = new CartFetchSuccessTask(this, (BookingOrder) o, baseRequest);
                final LegendPaymentActivity activity2 = this.activity;
                activity2.runOnUiThread(runnable2);
                return;
            default:
                final PaymentStatusRunnable runnable3 = new PaymentStatusRunnable(this, (PaymentRedirectRequest) o, baseRequest);
                final LegendPaymentActivity activity3 = this.activity;
                activity3.runOnUiThread(runnable3);
                return;
        }
    }
}
