/*
 * Parses one day's JSON schedule into bookable items, each holding its slots keyed by start minute
 * of day in the site time zone. It also records the earliest and latest start minute, the slot
 * frequency and whether any slot reports availability, and from these derives the number of slot
 * rows. Display text and an optional am/pm marker are set on each slot following the device's 12-
 * or 24-hour setting. Parsing errors are swallowed, leaving whatever was filled before the
 * failure.
 */
package com.albelix.gsActivity.entity;

import android.text.format.DateFormat;

import com.albelix.myfitapplib.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DaySchedule {
    public int earliestMinute;
    public int latestMinute;
    public int frequency;
    public int slotCount;
    public boolean is24Hour;
    public boolean hasAvailability;
    public final LinkedHashMap<String, BookableItem> bookableItems;
    public String timeFormat;
    public String dateLabel;
    public Long maxBookableTime;

    public DaySchedule(JSONObject data) {
        // Sentinels: 9999 exceeds any minute of day (at most 1439) and 0 is the lowest, so the
        // first parsed slot lowers or raises them.
        this.earliestMinute = 9999;
        this.latestMinute = 0;
        this.frequency = 0;
        this.slotCount = 0;
        this.bookableItems = new LinkedHashMap<String, BookableItem>();
        this.is24Hour = false;
        this.hasAvailability = false;

        try {
            // An exception here (missing frequency, items or time zone) skips every item, and the
            // fields keep their defaults.
            this.frequency = data.getInt("frequency");
            this.maxBookableTime = data.getLong("maxBookableTime");

            JSONArray items = data.getJSONArray("bookableItems");
            TimeZone tz = TimeZone.getTimeZone(data.getString("siteTimezone"));

            for (int i = 0, n = items.length(); i < n; i++) {
                JSONObject item = items.getJSONObject(i);
                BookableItem bi = new BookableItem();
                bi.name = item.getString("n");
                bi.id = item.getString("id");
                // The item is registered before its slots are parsed, so it stays in the map even
                // if its slots fail.
                this.bookableItems.put(bi.id, bi);

                JSONArray slots = item.getJSONArray("slots");
                // A failing slot skips the remaining slots of this item only
                try {
                    for (int si = 0, sn = slots.length(); si < sn; si++) {
                        JSONObject slotJson = slots.getJSONObject(si);
                        GSSlot slot = new GSSlot(slotJson);
                        slot.setSiteTimezone(tz);
                        slot.setBookableItem(bi);

                        if (slot.slotsAvailable != null) {
                            this.hasAvailability = true;
                        }

                        // The format is chosen once, on the first slot, from the device's 24-hour
                        // setting.
                        if (this.timeFormat == null) {
                            if (!android.text.format.DateFormat.is24HourFormat(App.instance)) {
                                // The dash lets the hour text and the am/pm marker be split apart
                                // below, e.g. "09:30-AM" gives "09:30" and "AM".
                                this.timeFormat = "hh:mm-a";
                            } else {
                                this.timeFormat = "HH:mm";
                                this.is24Hour = true;
                            }
                        }

                        String tf = this.timeFormat;

                        SimpleDateFormat sdf = new SimpleDateFormat(tf);
                        sdf.setTimeZone(tz);
                        Long timeStamp = slotJson.getLong("sUTC");
                        // sUTC is in seconds, while Date needs milliseconds.
                        Date date = new Date(timeStamp * 1000);

                        // The label comes from the first parsed slot's date in the site time zone.
                        if (this.dateLabel == null) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
                            dateFormat.setTimeZone(tz);
                            this.dateLabel = dateFormat.format(date);
                        }

                        String time = sdf.format(date);

                        if (this.is24Hour) {
                            slot.setDisplayText(time);
                        } else {
                            String[] tt = time.split("-");
                            slot.setDisplayText(tt[0]);
                            slot.setAmPm(tt[1]);
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Setting the zone after the time makes the fields below be computed in
                        // the site zone, e.g. 14:30 there gives minute 870.
                        calendar.setTimeZone(tz);
                        int min = calendar.get(Calendar.HOUR_OF_DAY)*60 + calendar.get(Calendar.MINUTE);
                        // Keyed by the minute as a string, so two slots of one item at the same
                        // minute keep only the later one.
                        bi.slots.put(Integer.toString(min), slot);

                        if (min < this.earliestMinute) this.earliestMinute = min;
                        if (min > this.latestMinute) this.latestMinute = min;
                    }
                } catch (Exception ei) {
                    ei.getMessage();
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // Number of slot rows between the earliest and latest start minute
        if (this.earliestMinute != 9999 && this.latestMinute != 0) {
            // e.g. earliest 540 (09:00), latest 1020 (17:00) and frequency 30 give (480 / 30) + 1
            // = 17 rows.
            this.slotCount = ((latestMinute - earliestMinute) / (this.frequency)) + 1;
        } else {
            this.slotCount = 0;
        }
    }
}
