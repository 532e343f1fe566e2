/*
 * Finds one booking in a bookings-list response by matching bookingRef, which the caller sets
 * before the request runs. The matched entry is read into a GSScheduleItem and handed to the
 * listener. If no entry matches, or the list cannot be read, the current error goes to
 * handleErrorResponse instead.
 */
package app.ralrilix;

import com.albelix.gsClass.modal.GSScheduleItem;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GsBookingsRequest extends GsRequest {
    public int bookingRef;

    public GsBookingsRequest(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {
        super.handleSuccessResponse(jsonResponse);
        GSScheduleItem item = null;
        try {
            JSONArray jresponse = jsonResponse.getJSONArray("bookings");
            int iCount = jresponse.length();
            Integer.toString(this.bookingRef);

            for (int i = 0; i < iCount; ++i) {
                try {
                    JSONObject jsonObject = jresponse.getJSONObject(i);
                    int ref = jsonObject.getInt("bookingRef");
                    Integer.toString(ref);
                    // If several entries share the ref, the last readable one wins; an entry
                    // without an activity object throws on the next line and is skipped by the
                    // outer catch.
                    if (ref == this.bookingRef) {
                        jsonObject.getJSONObject("activity");
                        item = new GSScheduleItem();
                        try {
                            item.readFromBookingResponse(jsonObject);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        } catch (JSONException e) {
            e.toString();
            e.printStackTrace();
        } catch (Exception e) {
        }

        if (item != null) {
            this.listener.onRequestSucceeded(this, item);
        } else {
            // The error keeps whatever code it already had; nothing here sets one when no entry
            // matched.
            this.handleErrorResponse(this.getError());
        }
    }
}
