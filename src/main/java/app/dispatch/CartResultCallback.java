/*
 * Handles a cart request that returns a BookingOrder. Success is wrapped in a
 * LegendResponseHandler with code 26 and failure in one with code 27, and both run on the
 * activity's UI thread. As a flash message listener, it hides the progress wheel and then the
 * flash message.
 */
package app.dispatch;

import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class CartResultCallback implements FlashMessageListener, RequestCallback {

    public final LegendCartListActivity activity;

    public CartResultCallback(LegendCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {

        LegendResponseHandler handler = new LegendResponseHandler(this, apiError, baseRequest, 27);
        activity.runOnUiThread(handler);

    }

    @Override
    public void onFlashMessage(FlashMessage flashMessage) {
        LegendCartListActivity t = activity;
        try {
            // Exceptions from hiding the wheel are ignored, so the flash message is still hidden.
            t.hideProgressWheel();
        } catch (Exception e) {
        }
        t.flashMessage.hide(true);
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object object) {
        BookingOrder booking = (BookingOrder) object;
        // Unlike the failure path, the handler here receives the parsed order instead of an error.
        LegendResponseHandler legendResponseHandler = new LegendResponseHandler(this, booking, baseRequest, 26);
        activity.runOnUiThread(legendResponseHandler);
    }
}
