/*
 * Holds one bookable slot: its id, offer, site, start and end times and use counts. It is built
 * either empty, for the parcel wrapper's reflective fill, or from a JSON object. The JSON
 * constructor reads each key in its own try block, so a missing or malformed key leaves that field
 * at its default and parsing goes on. The display helpers format the start time in the site's time
 * zone, so site and startTime must be set before they are called.
 */
package com.albelix.legend.modal;

import android.content.Context;
import android.text.format.DateFormat;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySlot {

    public ActivitySlot() {

    }

    private String id;
    private int maximumUses;
    private Date startTime;
    private LegendOffer offer;
    private Site site;
    private Date endTime;

    /**
     * Picks the singular resource for exactly one space and the plural for more, and returns an
     * empty string for zero or negative counts. For example, remainingUses 3 formats the plural
     * string with 3.
     */
    public String getAvailabilityString(Context context) {
        if(remainingUses > 0) {
            if(remainingUses == 1) {
                return String.format(context.getString(R.string.legend_slot_available_space), remainingUses);
            } else {
                return String.format(context.getString(R.string.legend_slot_available_spaces), remainingUses);
            }
        }

        return "";
    }

    public String getId() {
        return id;
    }

    public int getMaximumUses() {
        return maximumUses;
    }

    public LegendOffer getOffer() {
        return offer;
    }

    private int remainingUses;

    public int getRemainingUses() {
        return remainingUses;
    }

    /**
     * Yields a yyyy-MM-dd day key in the site's zone, so the same instant can land on different
     * days for sites in different zones.
     */
    public String getSectionKey() {
        var df = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(site.getTimeZone());

        return df.format(startTime);
    }

    public Site getSite() {
        return site;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Follows the device's 12/24-hour setting through App.instance, so the same start shows as
     * "14:05" or "02:05 PM", in the site's zone.
     */
    public String getTimeToDisplay() {
        String format = DateFormat.is24HourFormat(App.instance) ? "HH:mm" : "hh:mm a";
        var df = new SimpleDateFormat(format);
        df.setTimeZone(site.getTimeZone());

        return df.format(startTime);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaximumUses(int maximumUses) {
        this.maximumUses = maximumUses;
    }

    public void setOffer(LegendOffer offer) {
        this.offer = offer;
    }

    public void setRemainingUses(int remainingUses) {
        this.remainingUses = remainingUses;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Each key is parsed in its own try block. startDate must come before duration, because the
     * end time is derived from the parsed start.
     */
    public ActivitySlot(JSONObject object) {
        try {
            this.setId(object.getString("identifier"));
        } catch (JSONException e) {
        }

        try {
            this.remainingUses = object.getInt("remainingUses");
        } catch (JSONException e) {
        }

        try {
            var s = object.getString("startDate");
            if(s != null) {
                // The pattern expects seconds and a numeric zone offset. A value it cannot parse
                // leaves startTime null.
                final var df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                this.startTime = df.parse(s);
            }
        } catch (JSONException | ParseException e) {
        }

        try {
            var s = object.getString("duration");
            if(s != null && this.startTime != null) {
                // The duration is ISO-8601, e.g. "PT1H30M" is 5400 seconds, so a 10:00 start gives
                // an 11:30 end. The seconds are cast to int before they are added.
                var duration = Duration.parse(s);
                var calendar = Calendar.getInstance();
                // Runs only after startDate; if startTime stayed null, this block is skipped.
                // A bad duration string leaves endTime unset.
                calendar.setTime(this.startTime);
                calendar.add(Calendar.SECOND, (int)duration.getSeconds());
                this.endTime = calendar.getTime();
            }
        } catch (JSONException | DateTimeParseException e) {
        }

        // Without a usable duration the end equals the start, giving a zero-length slot. If
        // startTime is also null, both stay null.
        if(this.endTime == null) {
            this.endTime = this.startTime;
        }


        try {
            // Only the first element of the offer array is used. An empty array or a missing key
            // leaves offer null.
            JSONArray jsonArray = object.getJSONArray("offer");
            if (jsonArray.length() > 0) {

                JSONObject offeringObject = jsonArray
                        .getJSONObject(0);

                this.offer = new LegendOffer(offeringObject);
            }
        } catch (JSONException ie) {

        }

    }
}
