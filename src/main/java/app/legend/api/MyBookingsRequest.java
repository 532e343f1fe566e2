/*
 * Loads a contact's reservations and turns each one into a LegendScheduleItem with booking status,
 * action flags and ids. The item is built from the reservationFor object, and reservation-level
 * fields come from the entry around it. Only class and activity items are kept, and cancelled
 * reservations are skipped. The listener receives the bookings list itself rather than the
 * request.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class MyBookingsRequest extends BaseRequest {

    /**
     * Created once per request, so a second response on the same request appends to the first
     * one's results.
     */
    public final ArrayList bookings = new ArrayList<>();

    public MyBookingsRequest(String url, String contactIdentifier, RequestCallback listener) {
        super(url, listener);

        // this url will fetch all reservations for user
        this.url = this.url + "/contacts/" + contactIdentifier + "/reservations";
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        ArrayList bookings = this.bookings;

        super.handleSuccessResponse(jsonResponse);

        try {

            JSONArray itemsArray = jsonResponse.getJSONArray("data");

            // If an entry has no reservationFor object, the JSONException is caught by the outer
            // handler and the loop stops. Entries parsed before it are still delivered.
            for (int index = 0; index < itemsArray.length(); index++) {

                JSONObject child = itemsArray.getJSONObject(index);

                JSONObject itemJson = child.getJSONObject("reservationFor");

                try {
                    LegendScheduleItem item = new LegendScheduleItem(itemJson);

                    // The identifier from reservationFor is stored as the booking identifier; the
                    // reservation's own identifier is set separately below.
                    try {
                        String identifier = itemJson.getString("identifier");
                        item.setBookingIdentifier(identifier);
                    } catch (JSONException exception) {
                    }

                    try {
                        String bookingStatus = child.getString("reservationStatus");
                        // The comparison ignores case, and continue works inside this nested try,
                        // so a cancelled reservation is dropped before any flags are set. A
                        // missing status leaves the item's default status.
                        if (bookingStatus.equalsIgnoreCase("Cancelled")) {
                            continue;
                        }
                        item.setBookingStatusFromString(bookingStatus);
                    } catch (JSONException exception) {
                    }

                    // set the action flags
                    try {
                        JSONArray potentialActions = child.getJSONArray("potentialAction");
                        // Unknown action names are ignored, and flags are only ever set to true,
                        // never cleared.
                        for (int i = 0; i < potentialActions.length(); i++) {
                            String action = potentialActions.getString(i);
                            if (action.equals("ShowBook")) {
                                item.showBook = true;
                            } else if (action.equals("ShowAddToWaitingList")) {
                                item.showAddToWaitingList = true;
                            } else if (action.equals("ShowRemoveFromWaitingList")) {
                                item.showRemoveFromWaitList = true;
                            } else if (action.equals("ShowCancelBooking")) {
                                item.showCancel = true;
                            }
                        }
                    } catch (JSONException exception) {
                    }

                    try {
                        String reservationId = child.getString("identifier");
                        item.setReservationId(reservationId);
                    } catch (JSONException exception) {
                    }

                    try {
                        String orderId = child.getString("activeOrderIdentifier");
                        item.activeOrderIdentifier = orderId;
                    } catch (JSONException exception) {
                    }

                    try {
                        // Checkout is offered only for a RESERVED booking that also has an active
                        // order identifier; if that field was missing above, the identifier stays
                        // null and no checkout is shown.
                        if (item.getBookingStatus() == BookingStatus.RESERVED && item.activeOrderIdentifier != null) {
                            item.showCheckout = true;
                        }
                        if (!item.isGuest) {
                            item.setContactMember(true);
                        }
                        // Items of any other bookable type are parsed but not added to the list.
                        if (item.getBookableItemType() == LegendActivityScheduleDetails.DetailType.CLASS || item.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                            bookings.add(item);
                        }
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }

                } catch (NullPointerException error) {
                    error.printStackTrace();
                }
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // Success is reported even if the data array was missing, in which case the list is empty.
        if (listener != null) {
            listener.onRequestSucceeded(this, bookings);
        }

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // For code 1008, the title and description on this request's error are replaced with the
        // bookings-specific texts before the listener is notified.
        if (error.getCode() == 1008) {
            getError().setError(App.instance.getString(R.string.legend_my_bookings_404_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_my_bookings_404_error_description));
        }
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }
}
