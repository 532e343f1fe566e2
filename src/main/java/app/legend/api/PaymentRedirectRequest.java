/*
 * Reads the payment redirect URL from a response into redirectUrl. A missing key or an unreadable
 * body gives a code 1005 payment-failed error.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class PaymentRedirectRequest extends BaseRequest {

    /**
     * Holds the value from the last response that had one; it stays null until then.
     */
    public String redirectUrl;

    public PaymentRedirectRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if(listener != null) listener.onRequestFailed(this, error);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);
        boolean isError = false;
        try {
            // getString throws when the key is absent, leaving redirectUrl at its previous value.
            redirectUrl = jsonObject.getString("redirectUrl");
            if (url == null) {
                isError = true;
            }
        } catch(JSONException e) {
            e.printStackTrace();
            isError = true;
        } catch(NullPointerException e) {
            e.printStackTrace();
            isError = true;
        }
        if (isError) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.legend_payment_failed_title));
            getError().setDescription(App.instance.getString(R.string.legend_payment_failed_message));
            handleErrorResponse(getError());
        } else {
            // The request is passed as both arguments, so redirectUrl can be read from the result.
            if(listener != null) listener.onRequestSucceeded(this, this);
        }

    }
}
