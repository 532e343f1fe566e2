/*
 * Holds one event's display data parsed from JSON. Most fields are typed Object and hold whatever
 * the constructor stored: a Double price, String texts, a Boolean navigation flag, Date start and
 * end times, an Integer duration and a TimeZone. Each key is read in its own try block, so a bad
 * key leaves only its own field null. formatStartTime renders the start time for display in the
 * event's zone.
 */
package com.albelix.mfClass.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public final class EventDetails {
    public Object id;
    public Object title;
    public Object price;
    public Object location;
    public Object locationDetails;
    public Serializable duration;
    public Object formattedPrice;
    public Object detailNavigationAvailable;
    public Object startTime;
    public Object endTime;
    public Object timeZone;

    public String formatStartTime() {
        try {
            DateFormat _formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            // The default zone is written back to the field, so later calls and readers see it
            // too.
            if (this.timeZone == null) {
                this.timeZone = TimeZone.getTimeZone("Europe/London");
            }

            // The casts fail if the fields hold other types; that failure, like any other
            // exception here, returns null.
            return crash.CrashLogger.formatDateTime(_formatter, (TimeZone) this.timeZone, (Date) this.startTime);
        } catch (Exception e) {
            return null;
        }
    }

    public EventDetails(JSONObject event) {
        try {
            this.price = event.getDouble("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.formattedPrice = event.getString("formattedPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.title = event.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.id = event.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.location = event.getString("location");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.locationDetails = event.getJSONObject("locationDetails");
        } catch (Exception e) {
        }
        try {
            this.detailNavigationAvailable = event.getBoolean("detailNavigationAvailable");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String startDate = event.getString("startTime");
            if (startDate != null) {
                // The pattern expects a numeric offset such as +0100 after the seconds; a parse
                // failure logs and leaves startTime null.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                try {
                    this.startTime = df.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String startDate = event.getString("endTime");
            if (startDate != null) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                try {
                    this.endTime = df.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getInt's int is boxed to Integer, which implements Serializable; a missing key
            // leaves duration null without logging.
            this.duration = (Serializable) event.getInt("duration");
        } catch (Exception e) {
        }
        try {
            // TimeZone.getTimeZone returns GMT for an unrecognised id, so a bad value sets GMT
            // rather than null.
            this.timeZone = TimeZone.getTimeZone(event.getString("timezone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EventDetails() { }
}
