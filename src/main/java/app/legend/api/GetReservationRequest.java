/*
 * Fetches one reservation and builds a LegendScheduleItem from its "reservationFor" object. The
 * item is enriched with a cancel message, reservation status and id, action flags from
 * "potentialAction", and the active order id. Nested try blocks let each optional part fail on its
 * own. The listener always receives the request itself, with scheduleItem and cancelMessage as the
 * results; scheduleItem stays null when the item could not be built.
 */
package app.legend.api;

import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import request.ApiError;
import request.RequestCallback;
import unnamed.ComposeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetReservationRequest extends BaseRequest{

    /**
     * Taken from cancellationAction.userMessage. It is null when there is no cancellation action,
     * or when that action has an empty results array.
     */
    public String cancelMessage;
    public LegendScheduleItem scheduleItem;
    /**
     * A null contactIdentifier routes through /contacts/current; otherwise the given id is used,
     * for example base + "/contacts/42/reservations/7".
     */
    public GetReservationRequest(String baseAppApiUrl, String reservationIdentifier, String contactIdentifier, RequestCallback listener) {
        super(null,listener );

        if(contactIdentifier == null) {
            this.url = ComposeUtils.concatStrings(baseAppApiUrl, "/contacts/current/reservations/", reservationIdentifier);
        } else {
            this.url = baseAppApiUrl+"/contacts/"+contactIdentifier+"/reservations/"+reservationIdentifier;
        }

        method = 0;
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if(this.listener != null){
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        JSONObject obj = null;
        try {
            obj = response.optJSONObject("cancellationAction");
            if(obj != null){
                // getString throws when userMessage is missing, which jumps to the outer catch, so
                // no scheduleItem is built at all.
                cancelMessage = obj.getString("userMessage");

                JSONArray objArray = obj.optJSONArray("results");
                // A present but empty results array clears the message; a missing results array
                // keeps it.
                if(objArray != null && objArray.length() == 0) {
                    cancelMessage = null;
                }
            }

            // A missing "reservationFor" throws into the outer catch, leaving scheduleItem null.
            obj = response.getJSONObject("reservationFor");

            try {
                scheduleItem = new LegendScheduleItem(obj);
                scheduleItem.setCancelMessage(cancelMessage);
                // If status or identifier is missing, the later enrichment (actions, order id,
                // checkout flag) is skipped. The item keeps whatever was set before the failure.
                try {
                    String value = response.getString("reservationStatus");
                    scheduleItem.setBookingStatusFromString(value);

                    value = response.getString("identifier");
                    scheduleItem.setReservationId(value);


                    try{
                        JSONArray actionArray = response.getJSONArray("potentialAction");
                        // Unknown action strings are ignored, and each known one only sets its
                        // flag to true. For example, ["ShowBook","ShowCancelBooking"] sets
                        // showBook and showCancel.
                        for(int i=0; i < actionArray.length(); i++) {
                            String action = actionArray.getString(i);
                            if(action.equals("ShowBook")){
                                scheduleItem.showBook = true;
                            } else if(action.equals("ShowAddToWaitingList")){
                                scheduleItem.showAddToWaitingList = true;
                            } else if(action.equals("ShowRemoveFromWaitingList")){
                                scheduleItem.showRemoveFromWaitList = true;
                            } else if(action.equals("ShowCancelBooking")){
                                scheduleItem.showCancel = true;
                            }
                        }
                    } catch (JSONException jex2){
                    }


                    try {
                        value = response.getString("activeOrderIdentifier");
                        scheduleItem.activeOrderIdentifier = value;

                    } catch (JSONException jex3){

                    }

                    // Checkout needs both RESERVED status and an active order id, so a reserved
                    // booking without activeOrderIdentifier gets no checkout.
                    if(scheduleItem.getBookingStatus() == BookingStatus.RESERVED && scheduleItem.activeOrderIdentifier != null){
                        scheduleItem.showCheckout = true;
                    }


                } catch (JSONException jex1){

                }

            } catch (NullPointerException npe){
                npe.printStackTrace();
            }
        } catch (JSONException jex2) {
            jex2.printStackTrace();
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }

        this.listener.onRequestSucceeded(this, this);
    }
}
