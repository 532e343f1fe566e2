/*
 * Handles the response to a cancel request. Base-class parsing runs first. A non-zero error code
 * from it, or any document type other than CANCEL_SUCCESS, goes to handleErrorResponse, which
 * fills in a default title and description when they are missing and reports the error to the
 * listener. A CANCEL_SUCCESS response reports this request itself as the result.
 */
package app.ralrilix;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsCancelRequest extends GsRequest {

    public GsCancelRequest(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            // Every code, whether 1002, 1004 or any other, gets the same unknown-error title and
            // description; only text already on the error, such as the server's errorTitle, is
            // kept.
            if(!error.hasError()){
                switch (error.getCode()) {
                    case 1002:
                        error.setError(App.instance.getString(R.string.GS_CANCEL_MSGTITLE_UNKNOWN_ERROR));
                        break;
                    case 1004:
                        error.setError(App.instance.getString(R.string.GS_CANCEL_MSGTITLE_UNKNOWN_ERROR));
                        break;
                    default:
                        error.setError(App.instance.getString(R.string.GS_CANCEL_MSGTITLE_UNKNOWN_ERROR));
                }
            }
            if (!error.hasDescription()) {
                switch (error.getCode()) {
                    case 1002:
                        error.setDescription(App.instance.getString(R.string.GS_CANCEL_MSG_UNKNOWN_ERROR));
                        break;
                    case 1004:
                        error.setDescription(App.instance.getString(R.string.GS_CANCEL_MSG_UNKNOWN_ERROR));
                        break;
                    default:
                        error.setDescription(App.instance.getString(R.string.GS_CANCEL_MSG_UNKNOWN_ERROR));
                }
            }
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {
        super.handleSuccessResponse(jsonResponse);
        if (this.getError().getCode() != 0) {
            this.handleErrorResponse(this.getError());
            return;
        }

        // Starts as an error so that a missing or unreadable responseDocType, caught below, also
        // ends as code 1004.
        boolean error = true;
        try {
            String responseDocType = jsonResponse.getString("responseDocType");
            if(responseDocType.equals("CANCEL_SUCCESS")) {
                error = false;
            }
        } catch (JSONException | NullPointerException e) {

        }

        if(error){
            // Invalid response
            getError().setCode(1004);
            handleErrorResponse(getError());
        }else{
            // Success carries no data beyond the request itself.
            if (this.listener != null) {
                this.listener.onRequestSucceeded(this, this);
            }
        }
    }
}
