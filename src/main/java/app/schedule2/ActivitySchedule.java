/*
 * Parses a schedule response for one bookable item into per-day maps of slots keyed by minute of
 * day. While doing so it tracks the earliest and latest slot minutes, the furthest slot date and
 * whether any slot carries availability. The constructor fixes the item id and sets latestDate to
 * midnight today. loadSlots then fills the public fields, which callers read afterwards. Maps and
 * extremes are never cleared, so a second call adds to the first.
 */
package app.schedule2;

import android.text.format.DateFormat;

import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.myfitapplib.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivitySchedule {
    /**
     * Set when any slot starts after maxBookableTime; such slots are left out of slotsByDay.
     */
    public boolean beyondMaxBookable = false;
    public final String itemId;
    /**
     * Epoch milliseconds of the latest slot start seen, never lower than the midnight set in the
     * constructor.
     */
    public Long latestDate;
    public Long maxBookableTime;
    public String timeFormat;
    /**
     * Maps a day key in "dd-M-yy" form, in the site time zone, to a map from Integer minute of day
     * to GSSlot; a second slot at the same minute on the same day replaces the first.
     */
    public final HashMap slotsByDay = new HashMap();
    /**
     * Day keys in the order their first slot was read.
     */
    public final ArrayList dayKeys = new ArrayList();
    /**
     * 9999 is above any minute of day (at most 1439), so the first grouped slot always lowers it;
     * if it stays 9999, no slot was grouped.
     */
    public int earliestMinute = 9999;
    public int latestMinute = 0;
    public int frequencyMinutes = 0;
    public boolean use24HourFormat = false;
    public int slotCount = 0;
    public boolean hasAvailability = false;

    public ActivitySchedule(String itemId, TimeZone timeZone) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this moves
        // the time to midnight today in the given zone.
        gregorianCalendar.set(11, 0);
        gregorianCalendar.set(12, 0);
        gregorianCalendar.set(13, 0);
        gregorianCalendar.set(14, 0);
        this.latestDate = Long.valueOf(gregorianCalendar.getTimeInMillis());
        this.itemId = itemId;
    }

    public final void loadSlots(JSONObject jsonObject) {
        HashMap slotsByDay = this.slotsByDay;
        TimeZone siteTimezone;
        Calendar calendar;
        HashMap hashMap;
        try {
            // Top-level fields are read before any item; if one is missing, control jumps to the
            // JSONException handler with nothing grouped.
            this.frequencyMinutes = jsonObject.getInt("frequency");
            this.maxBookableTime = Long.valueOf(jsonObject.getLong("maxBookableTime"));
            JSONArray itemsJson = jsonObject.getJSONArray("bookableItems");
            siteTimezone = TimeZone.getTimeZone(jsonObject.getString("siteTimezone"));
            int length = itemsJson.length();
            int itemIndex = 0;
            while (itemIndex < length) {
                JSONObject itemJson = itemsJson.getJSONObject(itemIndex);
                BookableItem bookableItem = new BookableItem();
                bookableItem.name = itemJson.getString("n");
                bookableItem.id = itemJson.getString("id");
                // Only the item whose id equals itemId contributes slots; the other items are read
                // for name and id only.
                if (itemJson.getString("id").equals(this.itemId)) {
                    JSONArray slotsJson = itemJson.getJSONArray("slots");
                    // the slot count also bounds the item loop from here on
                    length = slotsJson.length();
                    for (int slotIndex = 0; slotIndex < length; slotIndex++) {
                        JSONObject slotJson = slotsJson.getJSONObject(slotIndex);

                        GSSlot slot = new GSSlot(slotJson);
                        slot.setSiteTimezone(siteTimezone);
                        slot.setBookableItem(bookableItem);
                        // This is set before the bookable-time check, so a slot past
                        // maxBookableTime, or one that fails later, still counts.
                        if (slot.slotsAvailable != null) {
                            this.hasAvailability = true;
                        }
                        try {
                            // sUTC is in seconds and is compared with maxBookableTime as is; it is
                            // multiplied by 1000 below only to build the Date.
                            if (((long) this.maxBookableTime) < slotJson.getLong("sUTC")) {
                                this.beyondMaxBookable = true;
                            } else {
                                String toFormat = "dd-M-yy";
                                Long startMillis = Long.valueOf(slotJson.getLong("sUTC") * 1000);
                                Date date = new Date(startMillis.longValue());
                                if (this.latestDate.longValue() < startMillis.longValue()) {
                                    this.latestDate = startMillis;
                                }
                                String timeText;
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                simpleDateFormat.setTimeZone(siteTimezone);
                                SimpleDateFormat dayFormat = new SimpleDateFormat(toFormat);
                                dayFormat.setTimeZone(siteTimezone);
                                String dayKey = dayFormat.format(date);
                                // The time format is chosen once, from the device's 24-hour
                                // setting, and reused for every later slot.
                                if (this.timeFormat == null) {
                                    if (DateFormat.is24HourFormat(App.instance)) {
                                        this.timeFormat = "HH:mm";
                                        this.use24HourFormat = true;
                                    } else {
                                        // The dash lets the AM/PM marker be split off: "07:30-PM"
                                        // gives display text "07:30" and marker "PM".
                                        this.timeFormat = "hh:mm-a";
                                    }
                                }
                                simpleDateFormat = new SimpleDateFormat(this.timeFormat);
                                simpleDateFormat.setTimeZone(siteTimezone);
                                timeText = simpleDateFormat.format(date);
                                if (this.use24HourFormat) {
                                    slot.setDisplayText(timeText);
                                } else {
                                    String[] timeParts = timeText.split("-");
                                    slot.setDisplayText(timeParts[0]);
                                    slot.setAmPm(timeParts[1]);
                                }
                                hashMap = (HashMap) slotsByDay.get(dayKey);
                                if (hashMap == null) {
                                    hashMap = new HashMap();
                                    slotsByDay.put(dayKey, hashMap);
                                    dayKeys.add(dayKey);
                                }
                                // Calling setTimeZone after setTime keeps the instant, so get()
                                // reports the site-local hour and minute.
                                calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                calendar.setTimeZone(siteTimezone);
                                // Hour times 60 plus minute, e.g. 14:45 gives 885.
                                int minuteOfDay = (calendar.get(11) * 60) + calendar.get(12);
                                if (minuteOfDay < this.earliestMinute) {
                                    this.earliestMinute = minuteOfDay;
                                }
                                if (minuteOfDay > this.latestMinute) {
                                    this.latestMinute = minuteOfDay;
                                }
                                hashMap.put(new Integer(minuteOfDay), slot);
                            }
                        } catch (Exception ignored) {
                            // a slot that cannot be read is skipped
                        }
                    }
                }
                itemIndex++;
            }
        } catch (JSONException ignored) {
            // a malformed response keeps the slots read so far
        }
        // No grouped slot leaves earliestMinute at 9999, and a latestMinute of 0 means every slot
        // was at midnight; both give a count of 0.
        if (this.earliestMinute == 9999 || this.latestMinute == 0) {
            this.slotCount = 0;
        } else {
            // Counts frequency-spaced rows from the earliest to the latest minute inclusive:
            // earliest 540 (09:00), latest 1200 (20:00) and frequency 30 give 660 / 30 + 1 = 23.
            // With a frequency of 0 this throws ArithmeticException.
            this.slotCount = ((this.latestMinute - this.earliestMinute) / this.frequencyMinutes) +
                    1;
        }
    }

}
