/*
 * Relays flash-message and request events to a LegendPaymentActivity, posting request outcomes to
 * its UI thread.
 */
package app.dispatch;

import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.PaymentSuccessTask;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import app.legend.api.PaymentCreateRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Listener of {@link LegendPaymentActivity} for flash messages and for the result of its requests.
 */
public final class PaymentActivityCallbacks implements FlashMessageListener, RequestCallback {

    public final LegendPaymentActivity activity;

    public PaymentActivityCallbacks(LegendPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // The error and request go to a ResultTask built with selector 13, which runs on the UI
        // thread.
        final ResultTask task = new ResultTask(this, apiError, baseRequest,13);
        activity.runOnUiThread(task);
    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        final LegendPaymentActivity activity = this.activity;
        try {
            // Any exception from processState is ignored, so the flash message is still hidden
            // afterwards.
            activity.processState();
        } catch (Exception e) {
        }
        activity.flashMessage.hide(true);
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object o) {
        // The result must be a PaymentCreateRequest; any other type throws ClassCastException
        // here, before anything is posted.
        final PaymentCreateRequest createRequest = (PaymentCreateRequest) o;
        final PaymentSuccessTask task = new PaymentSuccessTask(this, baseRequest);
        activity.runOnUiThread(task);
    }

}
