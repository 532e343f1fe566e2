/*
 * Fetches the current contact's reservations for a club and turns the response into a list of
 * schedule items for the listener. handleSuccessResponse walks the "data" array, skips cancelled
 * entries, and copies identifiers, status and action flags onto each LegendScheduleItem. It keeps
 * classes, and keeps activities only when includeActivities is set. An empty result is reported
 * through handleErrorResponse with code 1008, so the listener gets either onRequestSucceeded with
 * a non-empty list or onRequestFailed.
 */
package app.legend.api;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingsRequest extends BaseRequest {
    /**
     * Only appended to, never cleared, so a second response handled by the same instance adds to
     * the earlier entries.
     */
    public final ArrayList<LegendScheduleItem> bookings = new ArrayList<>();
    public boolean includeActivities = false;

    public BookingsRequest(String club, RequestCallback callback){
        super(null, callback);
        this.url = v6_2.D(club, "/contacts/current/reservations");
        // These run after the super call, so they override anything BaseRequest's constructor
        // stored: no body key and no retries.
        this.bodyKey = null;
        this.retryCount = 0;
    }

    @Override
    public void handleErrorResponse(ApiError error) {
        // For code 1008 the request's own error gets the "no bookings" title and description; the
        // listener is told about every error.
        if(error.getCode() == 1008){
            this.getError().setError(App.instance.getString(R.string.legend_my_bookings_404_error_title));
            this.getError().setDescription(App.instance.getString(R.string.legend_my_bookings_404_error_description));
        }
        if(this.listener != null){
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public void handleSuccessResponse(JSONObject responseJSON) {
        super.handleSuccessResponse(responseJSON);
        try {
            JSONArray data = responseJSON.getJSONArray("data");
            for(int i = 0 ; i < data.length();i++){
                JSONObject object = data.getJSONObject(i);
                // reservationFor is read outside the per-item try, so an entry without it throws
                // to the outer catch, which ends the loop but keeps the bookings already
                // collected.
                JSONObject act = object.getJSONObject("reservationFor");
                int type = 0;
                try{
                    LegendScheduleItem item = new LegendScheduleItem(act);
                    try{ item.setBookingIdentifier(act.getString("identifier")); }catch (JSONException e){}
                    try {
                        // A missing status keeps the item with its default status, while
                        // "cancelled" in any letter case drops it.
                        String itemStatus = object.getString("reservationStatus");
                        if(itemStatus.equalsIgnoreCase("Cancelled")){
                            continue;
                        }
                        item.setBookingStatusFromString(itemStatus);
                    }catch (JSONException e){}
                    try{
                        JSONArray availableActions = object.getJSONArray("potentialAction");
                        for(int j =0 ;j<availableActions.length();j++){
                            String action = availableActions.getString(j);
                            if(action.equals("ShowBook")){ item.showBook = true; }
                            else if(action.equals("ShowAddToWaitingList")){ item.showAddToWaitingList = true; }
                            else if(action.equals("ShowRemoveFromWaitingList")){ item.showRemoveFromWaitList = true; }
                            else if(action.equals("ShowCancelBooking")){ item.showCancel = true; }

                        }
                    }catch (JSONException e){}
                    try{ item.setReservationId(object.getString("identifier")); }catch (JSONException ignored){}
                    try{ item.activeOrderIdentifier = object.getString("activeOrderIdentifier");
                    }catch (JSONException ignored){}
                    // Relies on the status set above: a RESERVED entry that has an
                    // activeOrderIdentifier gets showCheckout true, and without the order id this
                    // line changes nothing.
                    if(item.getBookingStatus() == BookingStatus.RESERVED && (item.activeOrderIdentifier !=null)) { item.showCheckout = true; }
                    if(item.getBookableItemType() == LegendActivityScheduleDetails.DetailType.CLASS){ type+=1;}

                    // type reaches 1 only for CLASS items, so an ACTIVITY is added only when
                    // includeActivities is true, and any other type is dropped.
                    if(type == 1 ){
                        bookings.add(item);
                    }else{
                        // Activities are only listed when explicitly requested
                        if(item.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY && includeActivities)  bookings.add(item);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }


            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Also reached when parsing stopped early or every entry was cancelled or filtered out,
        // which turns these cases into an onRequestFailed with code 1008.
        if(bookings.size() ==0){
            this.getError().setCode(1008);
            this.getError().setError(App.instance.getString(R.string.legend_my_bookings_404_error_title));
            this.getError().setDescription(App.instance.getString(R.string.legend_my_bookings_404_error_description));
            handleErrorResponse(this.getError());
        }else{
            if(this.listener != null){
                this.listener.onRequestSucceeded(this, bookings);
            }
        }
    }

    @Override
    public void addDefaultParams() {
    }
}
