/*
 * Converts Dates to and from the UTC text of server timestamps and into local text for display.
 * UTC writing goes through utcFormat; parseUtcDate tries PARSE_PATTERNS in order and keeps the
 * first that reads, and formatDisplayDate builds on it. The relative-time methods compare with the
 * current clock through DateUtils, and the day-boundary methods share calendarIn for their time
 * zone. Every call makes its own formatter or calendar.
 */
package com.albelix.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the UTC timestamps the servers use, and turns dates into text for display.
 */
public final class DateHelper {

    /**
     * The Z is a quoted literal, so the UTC zone comes only from utcFormat's setTimeZone; without
     * it local time would be written with a Z.
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String UTC_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** Server timestamps come with or without milliseconds and with a Z or numeric offset. */
    private static final String[] PARSE_PATTERNS = {
            UTC_MILLIS_PATTERN,
            UTC_PATTERN,
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private DateHelper() {
    }

    private static SimpleDateFormat utcFormat(String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        // SimpleDateFormat keeps mutable state, so a new one per call avoids sharing it across
        // threads.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The date as a UTC timestamp, e.g. 2024-03-01T09:30:00Z; null stays null. */
    public static String formatUtcDate(Date date) {
        if (date == null) {
            return null;
        }
        return utcFormat(UTC_PATTERN, Locale.US).format(date);
    }

    /** The same timestamp with English month and digit forms whatever the device language. */
    public static String formatUtcDateEnglish(Date date) {
        if (date == null) {
            return null;
        }
        // This pattern has only numbers and literals, so the text equals formatUtcDate's.
        return utcFormat(UTC_PATTERN, Locale.ENGLISH).format(date);
    }

    /** The date as a UTC timestamp with milliseconds, e.g. 2024-03-01T09:30:00.250Z. */
    public static String formatUtcDateMillis(Date date) {
        if (date == null) {
            return null;
        }
        return utcFormat(UTC_MILLIS_PATTERN, Locale.US).format(date);
    }

    /** Parses a server timestamp; null or text in no known form gives null. */
    public static Date parseUtcDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = utcFormat(pattern, Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year, so the next pattern gets a try.
                format.setLenient(false);
                // parse accepts a leading match and ignores trailing text, so longer patterns must
                // come first; e.g. 2024-03-01T09:30:00+02:00 fails the first three patterns and is
                // read by the fourth as 07:30 UTC.
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Short relative text such as "5 min. ago" or "in 2 hr."; null gives null. */
    public static String relativeTimeShort(Date date) {
        if (date == null) {
            return null;
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** Long relative text such as "5 minutes ago" or "in 2 hours"; null gives null. */
    public static String relativeTimeLong(Date date) {
        if (date == null) {
            return null;
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A server timestamp as a local date for display, e.g. "1 Mar"; withYear adds the year, as
     * for the end of a range. Empty when the text is missing or cannot be read.
     */
    public static String formatDisplayDate(String text, boolean withYear) {
        Date date = parseUtcDate(text);
        if (date == null) {
            return "";
        }
        String pattern = withYear ? "d MMM yyyy" : "d MMM";
        // Formats in the device's zone and language, so 2024-03-01T23:30:00Z shows as 2 Mar on a
        // device at UTC+2.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Calendar calendarIn(String timezone) {
        // An unknown zone id gives GMT from TimeZone.getTimeZone rather than an error.
        return timezone != null ? Calendar.getInstance(TimeZone.getTimeZone(timezone)) : Calendar.getInstance();
    }

    /**
     * Midnight at the start of the day that lies the given number of days after the date, in the
     * named time zone or, for null, the device's.
     */
    public static Date startOfDayOffset(Date date, int dayOffset, String timezone) {
        Calendar calendar = calendarIn(timezone);
        calendar.setTime(date);
        // Days are added before the time is cleared, carrying over month ends: 31 Jan 15:00 with
        // offset 1 becomes 1 Feb 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The last millisecond of the date's day, in the named time zone or, for null, the device's. */
    public static Date endOfDay(String timezone, Date date) {
        Calendar calendar = calendarIn(timezone);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
