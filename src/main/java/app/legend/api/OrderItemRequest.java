/*
 * Adds a scheduled class session or a facility slot to an existing order, with the endpoint and
 * body key chosen by the item type. A response counts as success only if it has both a top-level
 * identifier and orderedItem.reservationIdentifier. Both are kept on the request for the listener.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class OrderItemRequest extends BaseRequest {

    public String identifier;
    public String reservationIdentifier;

    public OrderItemRequest(String url, String cartIdentifier, LegendActivityScheduleDetails.DetailType itemType, RequestCallback listener) {
        // The URL is built below from the base URL and cart identifier, so the parent starts with
        // none.
        super(null, listener);

        new ArrayList<>();

        // Only ACTIVITY takes the facility-use endpoint with no body key. Any other type,
        // including null, takes the session endpoint with body key Session.
        if (itemType == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
            this.url = url + "/orders/" + cartIdentifier + "/orderitems/facility-use";
            this.bodyKey = null;
        } else {
            this.url = url + "/orders/" + cartIdentifier + "/orderitems/session";
            this.bodyKey = "Session";
        }

        this.method = 1;
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        super.handleSuccessResponse(jsonResponse);

        boolean success = false;

        try {

            String identifier = jsonResponse.getString("identifier");
            // This is read before the identifier check, so a response without orderedItem throws
            // here and the request fails even when identifier itself was present.
            this.reservationIdentifier = jsonResponse.getJSONObject("orderedItem").getString("reservationIdentifier");

            if (identifier != null) {
                success = true;
                this.identifier = identifier;

            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // On failure this reuses the add-to-cart texts with code 1004.
        if (!success) {
            getError().setCode(1004);
            getError().setError(App.instance.getString(R.string.legend_add_to_cart_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_add_to_cart_unknown_error_message));
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this, this);
            }
        }
    }

    @Override
    public final void addDefaultParams() {

    }

}
