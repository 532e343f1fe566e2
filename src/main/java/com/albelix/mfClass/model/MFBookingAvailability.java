/*
 * Availability figures for a bookable item, namely attendee count, free places, capacity and
 * waiting-list size and capacity, plus two display texts. They are filled from a JSON object by
 * readIO or through the setters. Counts are Integer rather than int, so a count the JSON lacked
 * stays null and can be told apart from zero.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MFBookingAvailability {
    /**
     * Each count stays null until JSON or a setter provides it.
     */
    private Integer attendees;
    private Integer available;
    private Integer capacity;
    private Integer waitingListCapacity;
    private Integer waitlist;
    public String waitListInfoInDetail;
    public String availInfoInDetail;

    public MFBookingAvailability() {}

    public Integer getAttendees() {
        return attendees;
    }

    public Integer getAvailable() {
        return available;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public Integer getWaitingListCapacity() {
        return waitingListCapacity;
    }

    public Integer getWaitlist() {
        return waitlist;
    }

    /**
     * Every key is read in its own try, so one missing or non-numeric value does not block the
     * rest. A field whose key fails keeps its previous value.
     */
    public void readIO(JSONObject obj)
    {
        try {
            // The JSON key is waitList, with a capital L, and it feeds the waitlist field.
            this.waitlist = obj.getInt("waitList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The JSON key waitListCapacity fills the field named waitingListCapacity.
            this.waitingListCapacity = obj.getInt("waitListCapacity");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.attendees = obj.getInt("attendees");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.available = obj.getInt("available");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.capacity = obj.getInt("capacity");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both texts come from a nested display object. Without it, both keep their prior values.
        try {
            JSONObject o = obj.getJSONObject("display");
            if(o!=null){

                try{
                    // The display title becomes availInfoInDetail.
                    this.availInfoInDetail = o.getString("title");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                try{
                    // The display subtitle becomes waitListInfoInDetail.
                    this.waitListInfoInDetail = o.getString("subtitle");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The setters take Integer, so null may be passed to mark a count as unknown.
     */
    public void setAttendees(Integer attendees) {
        this.attendees = attendees;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setWaitingListCapacity(Integer waitingListCapacity) {
        this.waitingListCapacity = waitingListCapacity;
    }

    public void setWaitlist(Integer waitlist) {
        this.waitlist = waitlist;
    }

    public MFBookingAvailability(JSONObject obj)
    {
        readIO(obj);
    }
}
