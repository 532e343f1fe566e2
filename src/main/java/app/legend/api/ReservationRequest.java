/*
 * Creates a reservation, keeps the returned identifier in reservationId and reports success. A
 * missing identifier or an unreadable body becomes a code 1004 failure with the
 * unknown-reservation text.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class ReservationRequest extends BaseRequest {

    /**
     * Set from the response identifier, and left unchanged when that key is missing.
     */
    public String reservationId;

    public ReservationRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // handle any error specific to reservation
        if (!error.hasDescription() || !error.hasError()) {
            getError().setCode(1004);
            error.setErrorResId(R.string.legend_reservation_unknown_error_title);
            error.setDescriptionResId(R.string.legend_reservation_unknown_error_message);
        }

        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        super.handleSuccessResponse(jsonObject);
        boolean isError = false;
        try {
            // getString throws for an absent key, so that failure arrives through the catch rather
            // than the null check.
            reservationId = jsonObject.getString("identifier");

            if (reservationId == null) {
                isError = true;
            }
        }  catch(JSONException e) {
            e.printStackTrace();
            isError = true;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            isError = true;
        }

        if (isError) {
            getError().setCode(1004);
            getError().setError(App.instance.getString(R.string.legend_reservation_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_reservation_unknown_error_message));
            // Uses the same handler as server errors, so the listener sees a single failure path.
            handleErrorResponse(getError());
        } else {
            if (listener != null) listener.onRequestSucceeded(this, this);
        }
    }
}
