/*
 * Books a session. After the shared Success check it reads the booking id, status texts, booking
 * status and payment flag from the reply, then reports this call itself as the result. Any failure
 * goes through handleErrorResponse, which fills a missing title or description with defaults
 * chosen by error code before telling the listener. Callers read the public fields once
 * onRequestSucceeded fires.
 */
package booking.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class BookSessionCall extends BaseApiCall {
    public String bookingId;
    public String statusMessage;
    public String statusTitle;
    public boolean paymentRequired;
    public BookingStatus bookingStatus;

    public BookSessionCall(String baseUrl, RequestCallback listener) {
        super(baseUrl, listener);
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);

        // A non-zero code means the base class already recorded a failure reply.
        if (getError().getCode() != 0 ) {
            handleErrorResponse(getError());
            return;
        }
        try {

            // Success can still be false here when the reply lacked ErrorCode, because the base
            // class threw before setting a code; that case gets 1004 below.
            if (jsonObject.getBoolean("Success") == true) {
                bookingId = jsonObject.getString("BookingId");
                statusMessage = jsonObject.getString("statusMsg");
                statusTitle = jsonObject.getString("statusTitle");
                // fromString maps any unmatched text to None, so a status such as "Cancelled"
                // becomes None.
                bookingStatus = BookingStatus.fromString(jsonObject.getString("Status"));
                paymentRequired = jsonObject.getBoolean("PaymentRequired");
            } else {
                getError().setCode(1004);
                handleErrorResponse(getError());
                return;

            }
        } catch (JSONException e) {
            // A missing field stops parsing here. Fields read before it keep their values, but the
            // call still fails with 1004.
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;

        } catch (NullPointerException e1) {
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;

        }

        if (listener != null) {
            listener.onRequestSucceeded(this, this);
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Without a listener the error is dropped and nobody is told.
        if (listener != null) {

            if (!error.hasError()) {
                error.setError(getDefaultErrorTitle(error.getCode()));
            }

            if (!error.hasDescription()) {
                error.setDescription(getDefaultErrorDescription(error.getCode()));
            }

            listener.onRequestFailed(this, error);
        }
    }

    private static String getDefaultErrorTitle(int code) {

        // 1002 and 1007 have their own texts; every other code, 1004 included, shares the
        // unknown-error texts.
        switch (code) {
            case 1002:

                return App.instance.getString(R.string.gs_activity_network_error_title_book);

            case 1007:

                return App.instance.getString(R.string.gs_activity_invalid_login_error_title_book);

            default:

                return App.instance.getString(R.string.gs_activity_unknown_error_title_book);

        }
    }

    private static String getDefaultErrorDescription(int code) {

        switch (code) {
            case 1002:

                return App.instance.getString(R.string.gs_activity_network_error_description_book);

            case 1007:

                return App.instance.getString(R.string.gs_activity_invalid_login_error_description_book);

            default:

                return App.instance.getString(R.string.gs_activity_unknown_error_description_book);
        }
    }

}
