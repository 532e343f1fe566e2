/*
 * Handles the cart screen's credit note apply response (id 0) and order confirmation response (any
 * other id). A failure is wrapped in a LegendResponseHandler and a success in a SwitchRunnable,
 * and either one is posted to the activity's UI thread. Each branch passes its own numeric code,
 * which selects what the posted object does. The class also serves as the pull-to-refresh
 * listener.
 */
package app.dispatch;

import com.albelix.legend.LegendCartListActivity;

import app.callback.SwitchRunnable;
import app.legend.api.ApplyCreditRequest;
import app.legend.api.ConfirmOrderRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CartCallback implements RequestCallback,SwipeRefreshLayout.OnRefreshListener {

    public final LegendCartListActivity activity;
    public final int id;

    public CartCallback(LegendCartListActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        // Id 0 passes failure code 22 and every other id passes 29, so the handler can tell the
        // two requests apart.
        switch (id) {
            case 0 -> {
                LegendResponseHandler responseHandler = new LegendResponseHandler(this, apiError, baseRequest, 22);
                activity.runOnUiThread(responseHandler);
            }
            default -> {
                LegendResponseHandler responseHandler = new LegendResponseHandler(this, apiError, baseRequest, 29);
                activity.runOnUiThread(responseHandler);
            }
        }

    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object object) {
        switch (id) {
            case 0 -> {
                // The cast checks the response type; a response that is not an ApplyCreditRequest
                // throws ClassCastException before anything is posted.
                ApplyCreditRequest res = (ApplyCreditRequest) object;
                SwitchRunnable response = new SwitchRunnable(14, this, baseRequest);
                activity.runOnUiThread(response);
            }
            default -> {
                // Every id other than 0 expects a ConfirmOrderRequest and posts success code 19.
                ConfirmOrderRequest res = (ConfirmOrderRequest) object;
                SwitchRunnable response = new SwitchRunnable(19, this, baseRequest);
                activity.runOnUiThread(response);
            }
        }

    }

    @Override
    public void onRefresh() {
        int requestCode = LegendCartListActivity.NO_REQUEST_CODE;
        LegendCartListActivity one = activity;
        // A pull-to-refresh gesture reloads the whole cart through the activity.
        one.loadCart();
    }
}
