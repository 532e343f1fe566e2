/*
 * Sends an apply-credit call through BaseRequest and turns its outcome into one listener callback.
 * A successful HTTP answer goes to the superclass first, then is checked for an error document.
 * Failures from either path pass through handleErrorResponse, which fills in localized default
 * text before notifying the listener.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import request.ApiError;
import request.RequestCallback;

import org.json.JSONObject;

public final class ApplyCreditRequest extends BaseRequest {

    public ApplyCreditRequest(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);

    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if(this.listener != null){

            // Only empty fields get the app's default text, so a title or message sent by the
            // server is kept.
            if(!error.hasError()){
                error.setError(App.instance.getString(R.string.legend_apply_credit_Error_title));
            }

            if(!error.hasDescription()){
                error.setDescription(App.instance.getString(R.string.legend_apply_credit_Error__message));
            }

            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        // Must run before the type check, because getError() below reads what it set.
        super.handleSuccessResponse(response);
        // A 200 answer may still be an error document, whose error the superclass has filled in.
        if (response.optString("responseDocType").equals("ERROR_RESPONSE")) {
            handleErrorResponse(getError());
        } else {
            listener.onRequestSucceeded(this, this);
        }
    }
}
