/*
 * API request to subscription/<subscriptionId>/transaction that reports to the ApiCallback given
 * at construction. A reply that SubscriptionService.fromJson can parse counts as success, and the
 * request itself goes to onSuccessResponse, though the parsed model is not kept. A reply that does
 * not parse becomes a 1005 error and follows the same error path as other failures. subscriptionId
 * must be set before the path is read.
 */
package app.billing;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONObject;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import iap.IAPSubscriptionModel;
import request.ApiError;

public final class UpdateTransactionRequest extends ApiRequest {
    public String subscriptionId;
    public String transactionType;
    public UpdateTransactionRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final void prepareRequest() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.callback != null) {
            if (!error.hasError()) {
                switch (error.getCode()) {
                    case 1002:
                        error.setError(App.instance.getString(R.string.default_no_networks_error_title));
                        break;
                    case 1007:
                        error.setError(App.instance.getString(R.string.bl_unauthorised_request_title));
                        break;
                    case 1004:
                    default:
                        error.setError(App.instance.getString(R.string.bl_api_unknown_error_title));
                        break;
                }
            }

            if (!error.hasDescription()) {
                switch (error.getCode()) {
                    case 1002:
                        error.setDescription(App.instance.getString(R.string.default_no_networks_error_message));
                        break;
                    case 1007:
                        error.setDescription(App.instance.getString(R.string.bl_unauthorised_request_description));
                        break;
                    case 1004:
                    default:
                        error.setDescription(App.instance.getString(R.string.bl_api_unknown_error_description));
                        break;
                }
            }

            error.setError(App.instance.getString(R.string.inapp_failed_to_update_transaction_tittle));
            error.setDescription(App.instance.getString(R.string.inapp_failed_to_update_transaction_description));

            this.callback.onErrorResponse(this, error);

        }

    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        response.toString();
        IAPSubscriptionModel subscription = SubscriptionService.fromJson(response);
        if (subscription != null) {
            this.callback.onSuccessResponse(this, this);
        } else {
            getError().setCode(1005);
            getError().setError("No Subscription");
            getError().setDescription("No subscription");
            handleErrorResponse(getError());
        }

    }

    @Override
    public final String getPath() {
        return "subscription"+"/"+subscriptionId+"/"+"transaction";
    }

}
