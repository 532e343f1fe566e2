/*
 * Handles the response to a booking request. After the base class parses the common fields, a
 * BOOKING_SUCCESS document fills bookingRef, bookingStatus and paymentRequired, and the listener
 * receives this request. Any other document becomes error code 1004. handleErrorResponse fills in
 * a default title and description for the error's code, keeping any text the server already sent,
 * before it passes the error to the listener.
 */
package app.ralrilix;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsBookRequest extends GsRequest {
    public BookingState bookingStatus;
    public boolean paymentRequired;
    /**
     * Stays 0 unless a BOOKING_SUCCESS response carries one.
     */
    public int bookingRef = 0;
    public JSONObject response;


    public GsBookRequest(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Without a listener the error is dropped and no default text is filled in.
        if (this.listener != null) {
            // A title already on the error, such as the errorTitle copied by the base class, takes
            // priority; otherwise a default is chosen by code, and 1004 shares the unknown-error
            // text with every unlisted code.
            if(!error.hasError()){
                switch (error.getCode()) {
                    case 1002:
                        error.setError(App.instance.getString(R.string.gs_activity_network_error_title_book));
                        break;
                    case 1007:
                        error.setError(App.instance.getString(R.string.gs_activity_invalid_login_error_title_book));
                        break;
                    case 1004:
                        error.setError(App.instance.getString(R.string.gs_activity_unknown_error_title_book));
                        break;
                    default:
                        error.setError(App.instance.getString(R.string.gs_activity_unknown_error_title_book));
                        break;
                }
            }

            if (!error.hasDescription()) {
                switch (error.getCode()) {
                    case 1002:
                        error.setDescription(App.instance.getString(R.string.gs_activity_network_error_description_book));
                        break;
                    case 1007:
                        error.setDescription(App.instance.getString(R.string.gs_activity_invalid_login_error_description_book));
                        break;
                    case 1004:
                        error.setDescription(App.instance.getString(R.string.gs_activity_unknown_error_description_book));
                        break;
                    default:
                        error.setDescription(App.instance.getString(R.string.gs_activity_unknown_error_description_book));
                        break;
                }
            }
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {
        super.handleSuccessResponse(jsonResponse);
        this.response = jsonResponse;
        // A non-zero code here comes from the base class seeing an ERROR_RESPONSE document, where
        // it sets 1007 for INVALID_LOGIN and 1004 for anything else.
        if (this.getError().getCode() != 0) {
            this.handleErrorResponse(this.getError());
            return;
        }

        try {
            String responseDocType = jsonResponse.getString("responseDocType");
            if (responseDocType.equals("BOOKING_SUCCESS")){
                bookingRef = jsonResponse.getInt("bookingRef");
                // optString gives an empty string when status is absent, which fromString maps to
                // None, whereas a missing bookingRef or paymentRequired throws and leads to code
                // 1004.
                bookingStatus = BookingState.fromString(jsonResponse.optString("status"));
                paymentRequired = jsonResponse.getBoolean("paymentRequired");
            }else{
                getError().setCode(1004);
                handleErrorResponse(getError());
                return;
            }

        } catch (JSONException | NullPointerException e) {
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }
        if (this.listener != null) {
            this.listener.onRequestSucceeded(this, this);
        }
    }
}
