/*
 * A bookable time slot with its times, price texts, duration and the schedule item it belongs to.
 * getMeridiem and getTimeForList format startTime in the time zone of the activity's site. Both
 * therefore need the activity, its site and startTime to be set first. The parcel wrapper fills
 * the private fields by name, so their names must stay in step with it.
 */
package com.albelix.blClass.model;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSlot {
    public static final String BL_SLOT_PARCEL_KEY = "BL_SLOT_PARCEL_KEY";
    private String amPm;
    private int duration;
    private Double price;
    private String displayText;
    private String priceToDisplay;
    private Date startTime;
    private Date endTime;
    private BLScheduleItem activity;
    private TimeZone siteTimezone;
    private String priceDesc;

    public BLSlot() {

    }
    /**
     * Exceptions thrown by readIO are printed and swallowed, which leaves the slot with default
     * field values.
     */
    public BLSlot(JSONObject json) {
        try {
            this.readIO(json);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void readIO(JSONObject json) throws IOException, JSONException {
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getAmPm() {
        return amPm;
    }

    public Double getPrice() {
        return price;
    }

    public String getDisplayText() {
        return displayText;
    }
    public String getPriceToDisplay() {
        return priceToDisplay;
    }



    public int getDuration() {
        return duration;
    }

    public BLScheduleItem getActivity() { return activity; }

    public TimeZone getSiteTimezone() {
        return siteTimezone;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    public void setDisplayText(String text) {
        this.displayText = text;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setPrice(Double price) {
        if(price == null) {
            this.price = null;
            return;
        }
        this.price = price;

    }

    public void setActivity(BLScheduleItem activity) { this.activity = activity; }

    public void setPriceToDisplay(String priceToDisplay) { this.priceToDisplay = priceToDisplay; }

    public void setSiteTimezone(TimeZone siteTimezone) {
        this.siteTimezone = siteTimezone;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setPriceDesc(String priceDesc) {
        // Null, empty and the literal text "null" are ignored and the previous value is kept. For
        // example, setPriceDesc("null") leaves priceDesc unchanged.
        if(priceDesc != null && priceDesc.length() > 0 && !priceDesc.equals("null")) {
            this.priceDesc = priceDesc;
        }
    }

    /**
     * Pattern "a" yields only the locale's AM/PM marker for startTime, in the site's zone. A start
     * of 14:05 gives the PM marker.
     */
    public String getMeridiem() {
        String pattern = "a";
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat(pattern, Locale.getDefault());
        // The zone comes from the activity's site, not from siteTimezone.
        simpleDateFormat.setTimeZone(getActivity().getSite().getTimeZone());
        String date = simpleDateFormat.format(startTime);
        return date;
    }

    public String getTimeForList(Context context) {
        String pattern = "";
        // The device's 24-hour setting picks the pattern: 14:05 becomes "14:05" or "02:05". The
        // 12-hour form has no marker, which getMeridiem supplies separately.
        if(DateFormat.is24HourFormat(context)) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm";
        }
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(getActivity().getSite().getTimeZone());
        String date = simpleDateFormat.format(startTime);
        return date;
    }



}
