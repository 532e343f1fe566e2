/*
 * Routes responses for three order line requests on the cart screen: voucher apply (id 0), voucher
 * removal (id 1) and proceed (any other id). Failures become a LegendResponseHandler and successes
 * a SwitchRunnable, each given a code per id so the shared handler classes can tell the three
 * operations apart. Both kinds are posted to the activity's UI thread and receive this callback,
 * which carries the order line.
 */
package app.dispatch;

import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.modal.OrderLine;

import app.callback.SwitchRunnable;
import app.legend.api.ApplyVoucherRequest;
import app.legend.api.ProceedRequest;
import app.legend.api.RemoveVoucherRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

public final class CartModelCallback implements RequestCallback {

    public final LegendCartListActivity activity;
    /**
     * The order line this request concerns; posted handlers can reach it through the callback
     * instance they are given.
     */
    public final OrderLine model;
    public final int id;

    public CartModelCallback(LegendCartListActivity activity, OrderLine model, int id) {
        this.id = id;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // Failure codes are 24 for id 0, 25 for id 1 and 28 for any other id.
        switch (id) {

            case 0 -> {
                LegendResponseHandler handler1 = new LegendResponseHandler(this, apiError, baseRequest, 24);
                activity.runOnUiThread(handler1);
            }
            case 1 -> {
                LegendResponseHandler handler = new LegendResponseHandler(this, apiError, baseRequest, 25);
                activity.runOnUiThread(handler);
            }
            default -> {
                LegendResponseHandler handler = new LegendResponseHandler(this, apiError, baseRequest, 28);
                activity.runOnUiThread(handler);
            }
        }

    }

    @Override
    public final void onRequestSucceeded(BaseRequest baseRequest, Object object) {
        // Success codes follow the same split: 16, 17 and 18 for id 0, id 1 and other ids.
        switch (id) {
            case 0 -> {
                // The cast enforces the response type for each id; a mismatch throws
                // ClassCastException on the calling thread, before anything reaches the UI thread.
                ApplyVoucherRequest res = (ApplyVoucherRequest) object;
                SwitchRunnable response = new SwitchRunnable(16, this, baseRequest);
                activity.runOnUiThread(response);
            }
            case 1 -> {
                RemoveVoucherRequest res = (RemoveVoucherRequest) object;
                SwitchRunnable response = new SwitchRunnable(17, this, baseRequest);
                activity.runOnUiThread(response);
            }
            default -> {
                ProceedRequest res = (ProceedRequest) object;
                SwitchRunnable response = new SwitchRunnable(18, this, baseRequest);
                activity.runOnUiThread(response);
            }
        }

    }
}
