/*
 * Splits a bookings response into upcoming and past bookings, each grouped by the slot's day in
 * the site time zone. parseBookings reads each booking into a GSScheduleItem and files it under a
 * "yy-MM-dd" key in one of two maps of DayGroup. collectItems then flattens each map into a list
 * of day labels, each followed by that day's items. The result field must be assigned before
 * parseBookings is called, since it is filled in and returned rather than created.
 */
package app.schedule2;

import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import app.booking.ui.BookingsData;
import app.ui.MemberSorter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups the user's bookings by day into upcoming and past lists; each list holds a day
 * label followed by that day's schedule items.
 */
public final class BookingParser {

    /**
     * Filled by parseBookings; must be non-null before that call.
     */
    public BookingsData result;

    /**
     * Used by collectItems for the entries of upcoming days, while descendingOrder is used for
     * past days.
     */
    public static final MemberSorter ascendingOrder = new MemberSorter(3);
    public static final MemberSorter descendingOrder = new MemberSorter(2);

    public final BookingsData parseBookings(JSONObject jsonObject) {

        BookingsData result = this.result;

        HashMap<String,DayGroup> upcomingData  = new HashMap<>();
        HashMap<String,DayGroup> pastData  = new HashMap<>();

        Calendar calendar = new GregorianCalendar();
        TimeZone timeZone = TimeZone.getTimeZone("utc");
        calendar.setTimeZone(timeZone);
        // Epoch seconds do not depend on the zone, so the UTC setting does not change this value.
        long currentTimeSeconds = calendar.getTimeInMillis() / 1000;

        try {
            // If globalInfo is absent, the error is swallowed and result keeps whatever globalInfo
            // it already had.
            GSGlobalInfo globalInfo = new GSGlobalInfo(jsonObject.getJSONObject("globalInfo"));
            result.globalInfo = globalInfo;
        } catch (JSONException | NullPointerException e) {
            // globalInfo is optional
        }

        try {
            JSONArray bookingsJSonArray = jsonObject.getJSONArray("bookings");
            int bookingSize = bookingsJSonArray.length();
            for (int i=0; i < bookingSize; i++ ) {
                // Each booking is parsed in its own try, so one bad booking prints its stack trace
                // and is skipped without stopping the rest.
                try {
                    JSONObject booking0 = bookingsJSonArray.getJSONObject(i);
                    JSONObject activityObj = booking0.getJSONObject("activity");
                    JSONObject bookingItem = booking0.getJSONObject("bookableItem");
                    String bookableItemId = bookingItem.getString("id");
                    JSONArray bookableItems = activityObj.getJSONArray("bookableItems");
                    BookableItem bookableItem = new BookableItem();
                    int bookingItemSize = bookableItems.length();
                    for (int j=0; j < bookingItemSize; j++) {
                        JSONObject bookableItemJson = bookableItems.getJSONObject(j);
                        if(bookableItemJson.getString("id").equals(bookableItemId)) {
                            bookableItem.id = bookableItemId;
                            bookableItem.name = bookableItemJson.getString("n");
                            break;
                        }
                    }

                    GSScheduleItem gsScheduleItem = new GSScheduleItem();
                    gsScheduleItem.readFromBookingResponse(booking0);

                    // "yy-MM-dd" keys sort as strings in date order, which collectItems relies on
                    // to order the days.
                    String date = gsScheduleItem.getSlot().getDateWithFormat("yy-MM-dd", gsScheduleItem.getSite().timezone);

                    // a booking counts as upcoming until its slot has ended
                    boolean inFuture = currentTimeSeconds < (gsScheduleItem.getSlot().getStartTime() + (gsScheduleItem.getDuration()*60));
                    HashMap<String, DayGroup> scheduleData;

                    // A slot ends at its start in seconds plus duration minutes times 60: a start
                    // of 1000 with a 45-minute duration ends at 3700, so at 3000 it goes to
                    // upcoming and at 3700 to past.
                    if(inFuture) {
                        scheduleData = upcomingData;
                    } else {
                        scheduleData = pastData;
                    }

                    try {
                        String categoryType = activityObj.getString("category");
                        if(categoryType.equals("activity")) {
                            // Only the category "activity" sets categoryType to 2; any other or
                            // missing category leaves the item's own value.
                            gsScheduleItem.categoryType = 2;
                        }
                    } catch (NullPointerException | JSONException e) {}

                    DayGroup dayGroup = scheduleData.get(date);
                    // The first booking on a day creates that day's group and fixes its label as
                    // weekday, day, month and year.
                    if (dayGroup == null) {

                        dayGroup = new DayGroup();
                        dayGroup.entries = new ArrayList();

                        String dateLabel = gsScheduleItem.getSlot().getDateWithFormat("EEEE - dd MMM yyyy", gsScheduleItem.getSite().timezone);
                        dayGroup.label = dateLabel;
                        gsScheduleItem.getSlot().getStartTime();

                        scheduleData.put(date,dayGroup);
                    }
                    ScheduleEntry scheduleEntry = new ScheduleEntry();
                    scheduleEntry.startTime = gsScheduleItem.getSlot().getStartTime();
                    scheduleEntry.scheduleItem = gsScheduleItem;
                    dayGroup.entries.add(scheduleEntry);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch ( JSONException e) {
            // If "bookings" is missing, both returned lists are empty.
            e.printStackTrace();
        } catch (Exception e) {

        }

        //sort

        ArrayList upcoming = collectItems(upcomingData, false);
        // Past days come out newest first, upcoming days oldest first.
        ArrayList past = collectItems(pastData, true);

        result.upcomingBookings = upcoming;
        result.pastBookings = past;

        return result;
    }

    /**
     * Sorts the groups by key through a TreeMap, then emits for each day its label String followed
     * by its GSScheduleItem objects, so the returned list mixes both types.
     */
    public static ArrayList collectItems(HashMap<String, DayGroup> upcomingData, boolean past) {
        Comparator<String> comp = new DirectionComparator(past);
        TreeMap<String, DayGroup> sorted = new TreeMap<String,DayGroup>(comp);
        sorted.putAll(upcomingData);

        ArrayList clasess = new ArrayList();

        Iterator entries = sorted.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry thisEntry = (Map.Entry) entries.next();
            DayGroup dayGroup = (DayGroup) thisEntry.getValue();
            String key = dayGroup.label;
            ArrayList sortedClass = dayGroup.entries;

            clasess.add(key);

            // Sorts each DayGroup's own entries list in place.
            if (!past)
                Collections.sort(sortedClass, ascendingOrder);
            else
                Collections.sort(sortedClass, descendingOrder);
            //Add sorted entries for that day.
            for (ScheduleEntry entry: (ArrayList<ScheduleEntry>)sortedClass)
                clasess.add(entry.scheduleItem);
        }
        return clasess;
    }

}
