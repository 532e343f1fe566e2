/*
 * Holds one booking reservation's booking and cancel windows, flags, detail identifiers and
 * display badges, filled from a server JSON object by readIO, which the JSONObject constructor
 * calls. readIO reads each key in its own try block and logs any failure, so a missing or mistyped
 * key leaves that field at its prior value and parsing carries on. The detail fields come from
 * "reservationDetails", which may arrive either as an object or as an array whose first element is
 * used, and both shapes are tried in turn. Nested availability and badge objects are parsed by
 * their own classes.
 */
package com.albelix.mfClass.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFReservation {
    /**
     * Private, with a getter and setter; the Parcelable wrapper reaches it and loginEnabled by
     * reflection under these exact names.
     */
    private Boolean enabled;
    public String bookFrom, bookUntil;
    public String cancelFrom, cancelUntil;
    /**
     * Starts false, so a reservation without the key reads as not waitlisted; enabled and
     * loginEnabled stay null instead.
     */
    public Boolean waitingListEnabled = false;
    public String availableSpaceInDetail;
    private Boolean loginEnabled;

    /**
     * Stays false unless a displayBadges object is present; readIO sets it to true when that
     * object lacks the key.
     */
    public boolean isBadgeConfigFromServer = false;

    public String userStatus, v2ReservationDetailStatus, reservationId;

    public String eventId;
    public MFBookingBadges sessionStatus, sessionStatusNew, availableStatus;
    public MFBookingAvailability availability;
    /**
     * Defaults to false and is kept when no reservationDetails entry supplies attended.
     */
    public Boolean attended = false;

    /**
     * Used by the Parcelable wrapper's read, which then sets every field itself.
     */
    public MFReservation() {
    }

    public MFBookingBadges getAvailableStatus() {
        return availableStatus;
    }

    public String getBookFrom() {
        return bookFrom;
    }

    public String getBookUntil() {
        return bookUntil;
    }

    public String getCancelFrom() {
        return cancelFrom;
    }

    public String getCancelUntil() {
        return cancelUntil;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getLoginEnabled() {
        return loginEnabled;
    }

    public MFBookingBadges getSessionStatus() {
        return sessionStatus;
    }

    public MFBookingBadges getSessionStatusNew() {
        return sessionStatusNew;
    }

    /**
     * Calling this again overwrites only the keys present in the new JSON and keeps the other
     * fields from the earlier pass.
     */
    public void readIO(JSONObject jsonObject) {
        try {
            // getBoolean throws JSONException when the key is absent or cannot be read as a
            // boolean, which leaves enabled null.
            enabled = jsonObject.getBoolean("enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            waitingListEnabled = jsonObject.getBoolean("waitingListEnabled");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            availableSpaceInDetail = jsonObject.getString("availableSpaceInDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            loginEnabled = jsonObject.getBoolean("loginEnabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            bookFrom = jsonObject.getString("bookFrom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bookUntil = jsonObject.getString("bookUntil");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            cancelFrom = jsonObject.getString("cancelFrom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            cancelUntil = jsonObject.getString("cancelUntil");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //"reservationDetails" maybe objectMode
        try {
            // Object shape. When reservationDetails is an array, getJSONObject throws and this
            // whole block is skipped, leaving the array block below to fill the same fields.
            JSONObject reservationDetailsJson = jsonObject.getJSONObject("reservationDetails");

            if (reservationDetailsJson != null) {

                try {
                    reservationId = reservationDetailsJson.getString("reservationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    userStatus = reservationDetailsJson.getString("userStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    v2ReservationDetailStatus = reservationDetailsJson.getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    eventId = reservationDetailsJson.getString("eventId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    attended = reservationDetailsJson.getBoolean("attended");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //"reservationDetails" could be an array
        try {
            // Array shape. Only element 0 is read, so an empty array leaves the detail fields
            // unchanged. When reservationDetails is an object, getJSONArray throws and this block
            // does nothing.
            JSONArray reservationDetailsJsonArray = jsonObject.getJSONArray("reservationDetails");

            if (reservationDetailsJsonArray.length() != 0) {

                // getJSONObject(0) throws if the first element is not an object, which skips every
                // field below.
                JSONObject reservationDetailsJson = reservationDetailsJsonArray.getJSONObject(0);

                try {
                    userStatus = reservationDetailsJson.getString("userStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    v2ReservationDetailStatus = reservationDetailsJson.getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    attended = reservationDetailsJson.getBoolean("attended");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    eventId = reservationDetailsJson.getString("eventId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    reservationId = reservationDetailsJson.getString("reservationId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            //nothing much we can do, this maybe an objectMode as indicated above.
            e.printStackTrace();
        }


        try {
            // An absent or non-object availability leaves availability at its previous value,
            // which is null for a new instance.
            JSONObject availabilityJsonObject = jsonObject.getJSONObject("availability");

            if (null != availabilityJsonObject) {
                availability = new MFBookingAvailability(availabilityJsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject displayBadgesJsonObject = jsonObject.getJSONObject("displayBadges");
            if (displayBadgesJsonObject != null) {

                // A displayBadges object without the flag counts as server-configured. For
                // example, {"sessionStatus":{...}} sets isBadgeConfigFromServer to true, while a
                // missing displayBadges leaves it false.
                if(displayBadgesJsonObject.has("isBadgeConfigFromServer")){
                    boolean isBadgeConfigFromServer = displayBadgesJsonObject.getBoolean("isBadgeConfigFromServer");
                    this.isBadgeConfigFromServer = isBadgeConfigFromServer;
                }else{
                    this.isBadgeConfigFromServer = true;
                }

                // Each badge has its own try, so a malformed availableStatus does not stop
                // sessionStatus from being parsed.
                if (displayBadgesJsonObject.has("availableStatus")) {
                    try {
                        JSONObject availableStatusObj = displayBadgesJsonObject.getJSONObject("availableStatus");
                        this.availableStatus = new MFBookingBadges(availableStatusObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (displayBadgesJsonObject.has("sessionStatus")) {
                    try {
                        JSONObject sessionStatusObj = displayBadgesJsonObject.getJSONObject("sessionStatus");
                        this.sessionStatus = new MFBookingBadges(sessionStatusObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Only sessionStatus is taken from displayBadgesNew. It goes into sessionStatusNew and
            // leaves the flag and the older badges untouched.
            JSONObject displayBadgesNewJsonObject = jsonObject.getJSONObject("displayBadgesNew");
            if (displayBadgesNewJsonObject != null && displayBadgesNewJsonObject.has("sessionStatus")) {
                    try {
                        JSONObject sessionStatusObj = displayBadgesNewJsonObject.getJSONObject("sessionStatus");
                        this.sessionStatusNew = new MFBookingBadges(sessionStatusObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setBookFrom(String bookFrom) {
        this.bookFrom = bookFrom;
    }

    public void setBookUntil(String bookUntil) {
        this.bookUntil = bookUntil;
    }

    public void setCancelFrom(String cancelFrom) {
        this.cancelFrom = cancelFrom;
    }

    public void setCancelUntil(String cancelUntil) {
        this.cancelUntil = cancelUntil;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoginEnabled(Boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
    }

    /**
     * Delegates all parsing to readIO, so any key that is missing leaves the field defaults in
     * place.
     */
    public MFReservation(JSONObject jsonObject) {
        this.readIO(jsonObject);
    }
}
