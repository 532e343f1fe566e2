/*
 * Handles four booking-related responses in one class; $kind, chosen at construction, decides both
 * how the body is parsed and which error text is filled in. Kind 0 turns a booking confirmation
 * into SlotDetails, kind 1 builds a ScheduleInfo that holds global info, and kind 2 parses
 * upcoming and past bookings into BookingsData. Any other kind collects top-up entries into an
 * ArrayList that the caller places in result beforehand. Each success path passes the parsed
 * object, not the handler, to the listener, and each failure path sets a code where needed and
 * goes through handleErrorResponse.
 */
package response;

import app.booking.ui.BookingsData;
import app.ralrilix.GsRequest;
import app.schedule2.BookingParser;
import app.schedule2.ScheduleInfo;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.SlotDetails;
import com.albelix.gsClass.modal.IdNamePair;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import java.util.ArrayList;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingResponseHandler extends GsRequest {
    /**
     * Holds the parsed value for the current kind. For kinds other than 0, 1 and 2, it must
     * already hold the ArrayList that top-ups are appended to.
     */
    public Object result;
    // Selects the response variant handled by this instance
    public final int $kind;

    public BookingResponseHandler(RequestCallback listener, int i) {
        super(listener);
        $kind = i;
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Kind 0 and any unknown kind pass the error through unchanged. Kinds 1 and 2 first fill
        // in a missing title and description from the error code.
        switch ($kind) {
            case 0 -> {
                if (this.listener != null) {
                    this.listener.onRequestFailed(this, error);
                }
            }
            case 1 -> {
                if (this.listener != null) {
                    // A title is set only when none exists. Code 1002 gives the list network
                    // title, 1007 the invalid-login title, and 1004 or any other code the generic
                    // list title; descriptions below follow the same mapping.
                    if (!error.hasError()) {
                        int code = error.getCode();
                        String str;
                        if (code != 1002) {
                            if (code != 1004) {
                                if (code != 1007) {
                                    str = App.instance.getString(R.string.gs_activity_list_unknown_error_title);
                                } else {
                                    str = App.instance.getString(R.string.gs_activity_invalid_login_error_title_booking_list);
                                }
                            } else {
                                str = App.instance.getString(R.string.gs_activity_list_unknown_error_title);
                            }
                        } else {
                            str = App.instance.getString(R.string.gs_activity_list_network_error_title);
                        }
                        error.setError(str);
                    }
                    if (!error.hasDescription()) {
                        int code = error.getCode();
                        String str;
                        if (code != 1002) {
                            if (code != 1004) {
                                if (code != 1007) {
                                    str = App.instance.getString(R.string.gs_activity_list_unknown_error_summary);
                                } else {
                                    str = App.instance.getString(R.string.gs_activity_invalid_login_error_description_booking_list);
                                }
                            } else {
                                str = App.instance.getString(R.string.gs_activity_list_unknown_error_summary);
                            }
                        } else {
                            str = App.instance.getString(R.string.gs_activity_list_network_error_summary);
                        }
                        error.setDescription(str);
                    }
                    this.listener.onRequestFailed(this, error);
                }
            }
            case 2 -> {
                if (this.listener != null) {
                    // This kind keeps 1004 apart from other codes. Code 1002 maps to the network
                    // text, 1004 to the booking-list unknown text and 1007 to invalid login. Any
                    // other code falls back to the app-wide default unknown title and message.
                    if (!error.hasError()) {
                        int code = error.getCode();
                        String string;
                        if (code != 1002) {
                            if (code != 1004) {
                                if (code != 1007) {
                                    string = App.instance.getString(R.string.default_unknown_error_title);
                                } else {
                                    string = App.instance.getString(R.string.gs_activity_invalid_login_error_title_booking_list);
                                }
                            } else {
                                string = App.instance.getString(R.string.gs_activity_unknown_error_title_booking_list);
                            }
                        } else {
                            string = App.instance.getString(R.string.gs_activity_network_error_title_booking_list);
                        }
                        error.setError(string);
                    }
                    if (!error.hasDescription()) {
                        int code2 = error.getCode();
                        String string2;
                        if (code2 != 1002) {
                            if (code2 != 1004) {
                                if (code2 != 1007) {
                                    string2 = App.instance.getString(R.string.default_unknown_error_message);
                                } else {
                                    string2 = App.instance.getString(R.string.gs_activity_invalid_login_error_description_booking_list);
                                }
                            } else {
                                string2 = App.instance.getString(R.string.gs_activity_unknown_error_description_booking_list);
                            }
                        } else {
                            string2 = App.instance.getString(R.string.gs_activity_network_error_description_booking_list);
                        }
                        error.setDescription(string2);
                    }
                    this.listener.onRequestFailed(this, error);
                }
            }
            default -> {
                if (this.listener != null) {
                    this.listener.onRequestFailed(this, error);
                }
            }
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        switch ($kind) {
            case 0 -> {
                super.handleSuccessResponse(response);
                try {
                    // result is assigned before any field is read, so a parse failure leaves a
                    // partly filled SlotDetails in result rather than null.
                    SlotDetails slotDetails = new SlotDetails();
                    this.result = slotDetails;
                    // "bookingRef" becomes count and "paymentRequired" becomes booked. If
                    // "bookingRef" is absent, getInt throws and count is never assigned.
                    slotDetails.count = response.getInt("bookingRef");
                    ((SlotDetails) this.result).booked = response.getBoolean("paymentRequired");
                    String optString = response.optString("successTitle");
                    if (optString == null || optString.length() < 2) {
                        App.instance.getResources().getString(R.string.gs_activity_success_title_book);
                    }
                    String optString2 = response.optString("successDescription");
                    if (optString2 == null || optString2.length() < 2) {
                        App.instance.getResources().getString(R.string.gs_activity_success_description_book);
                    }
                    ((SlotDetails) this.result).json = response;
                } catch (JSONException e4) {
                    e4.toString();
                    e4.printStackTrace();
                } catch (Exception unused) {
                }
                // Success requires a non-null count. For example, a body with bookingRef 123
                // succeeds with count 123, while a failure left count unset is sent through
                // handleErrorResponse.
                SlotDetails slotDetails = (SlotDetails) this.result;
                if (slotDetails == null || slotDetails.count == null) {
                    handleErrorResponse(getError());
                } else {
                    this.listener.onRequestSucceeded(this, slotDetails);
                }
            }
            case 1 -> {
                super.handleSuccessResponse(response);
                try {
                    // scheduleInfo starts with an empty GSGlobalInfo, so a missing or malformed
                    // "globalInfo" still yields a usable object; the inner catch keeps that
                    // default.
                    ScheduleInfo scheduleInfo = new ScheduleInfo();
                    scheduleInfo.globalInfo = new GSGlobalInfo();
                    this.result = scheduleInfo;
                    try {
                        JSONObject jSONObject = response.getJSONObject("globalInfo");
                        GSGlobalInfo gSGlobalInfo = new GSGlobalInfo(jSONObject);
                        scheduleInfo.globalInfo = gSGlobalInfo;
                    } catch (JSONException e22) {
                        e22.toString();
                        e22.printStackTrace();
                    }
                } catch (Exception unused2) {
                }
                // result is set right after ScheduleInfo and the empty GSGlobalInfo are created,
                // so an exception from either of them is what leads to the 1004 path.
                if (this.result != null) {
                    this.listener.onRequestSucceeded(this, (ScheduleInfo) this.result);
                } else {
                    getError().setCode(1004);
                    handleErrorResponse(getError());
                }
            }
            case 2 -> {
                super.handleSuccessResponse(response);
                try {
                    // The parser is seeded with a BookingsData whose upcoming and past lists start
                    // empty. result takes whatever parseBookings returns: a thrown exception
                    // leaves result as it was, and a null return leads to the 1004 error.
                    BookingParser bookingParser = new BookingParser();
                    BookingsData bookingsData = new BookingsData();
                    bookingsData.upcomingBookings = new ArrayList<>();
                    bookingsData.pastBookings = new ArrayList<>();
                    bookingParser.result = bookingsData;
                    this.result = bookingParser.parseBookings(response);
                } catch (Exception unused3) {
                }
                if (this.result != null) {
                    this.listener.onRequestSucceeded(this, (BookingsData) this.result);
                } else {
                    getError().setCode(1004);
                    handleErrorResponse(getError());
                }
            }
            default -> {
                boolean z = false;
                // result is read before parsing and must be an ArrayList placed there by the
                // caller. Entries are appended, so anything already in it stays.
                ArrayList arrayList = (ArrayList) this.result;
                super.handleSuccessResponse(response);
                try {
                    // Only a GETTOPUPS_RESPONSE document sets z. For example, one with three
                    // topUps entries appends three IdNamePair objects and succeeds, and one with
                    // an empty array reaches the 1005 empty-list error. Any other document type
                    // reports 1004.
                    if (response.getString("responseDocType").equals("GETTOPUPS_RESPONSE")) {
                        // z is set before "topUps" is read, so a missing array still counts as
                        // recognised and ends as the empty-list error when nothing was appended.
                        z = true;
                        JSONArray jSONArray = response.getJSONArray("topUps");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            arrayList.add(new IdNamePair(jSONArray.getJSONObject(i)));
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                } catch (NullPointerException unused4) {
                }
                if (!z) {
                    getError().setCode(1004);
                    handleErrorResponse(getError());
                } else if (arrayList.size() == 0) {
                    getError().setCode(1005);
                    getError().setError(App.instance.getString(R.string.GS_LIST_MSGTITLE_EMPTY));
                    getError().setDescription(App.instance.getString(R.string.GS_LIST_MSG_EMPTY));
                    handleErrorResponse(getError());
                } else if (this.listener != null) {
                    this.listener.onRequestSucceeded(this, arrayList);
                }
            }
        }
    }
}
