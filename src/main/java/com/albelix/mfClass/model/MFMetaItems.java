/*
 * Holds an event's start and end strings, its TimeZone, a details flag and an optional
 * MFReservation, filled from JSON by readIO; the JSON constructor delegates to it.
 */
package com.albelix.mfClass.model;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MFMetaItems {

    public MFMetaItems() {
    }

    /**
     * Defaults to false, which readIO keeps when eventDetailsAvailable is missing; the parcel
     * wrapper can also set it to null.
     */
    public Boolean eventDetailsAvailable = false;
    public String getEndDate() {
        return endDate;
    }
    private String endDate;

    public MFReservation getReservation() {
        return reservation;
    }
    private MFReservation reservation;

    public String getStartDate() {
        return startDate;
    }
    private String startDate;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setReservation(MFReservation reservation) {
        this.reservation = reservation;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
    private TimeZone timeZone;

    public void setTimeZone(String tzid) {
        this.timeZone = TimeZone.getTimeZone(tzid);
    }

    public void readIO(JSONObject object) {

        try{
            // The JSON keys startTime and endTime land in startDate and endDate. Each key is
            // parsed in its own try, so a missing one is logged and leaves the field as it was.
            this.setStartDate(object.getString("startTime"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.eventDetailsAvailable = object.getBoolean("eventDetailsAvailable");
        }catch(Exception excep){
            excep.printStackTrace();
        }
        try{
            this.setEndDate(object.getString("endTime"));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            // optString does not throw on a missing key, and TimeZone.getTimeZone falls back to
            // GMT for an id it cannot understand.
            this.setTimeZone(object.optString("timezone"));
        }catch(Exception excep){}
        try{
            // getJSONObject throws when reservation is missing or not an object, so reservation
            // then stays null.
            JSONObject  jsonRes= object.getJSONObject("reservation");
            if(jsonRes!=null){
                reservation = new MFReservation(jsonRes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public MFMetaItems(JSONObject object) {
            readIO(object);

    }

}
