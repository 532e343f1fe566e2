package com.albelix.v2.mybookings.data

import com.albelix.module.SessionModule

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * UTC date-range helpers for the My Bookings v2 list.
 *
 *   - past:     [today − module.pastMidnightDays (default 14), today]
 *   - upcoming: [today, today + module.untilMidnightDays (default 730)]
 */
internal object DateRanges {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val utcFormat = ThreadLocal.withInitial {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    fun formatUtc(date: Date): String = utcFormat.get().format(date)

    /** (from, to) pair for the past window. */
    fun pastRange(module: SessionModule?): Pair<String, String> {
        // Zero, negative or missing day counts all fall back to 14.
        val days = module?.pastMidnightDays?.takeIf { it > 0 } ?: 14
        val cal = Calendar.getInstance()
        cal.time = Date()
        // The window is measured from the current instant, not midnight; with 14 days at 15:00 it
        // starts 14 days earlier at 15:00.
        cal.add(Calendar.DAY_OF_MONTH, -days)
        return formatUtc(cal.time) to formatUtc(Date())
    }

    /** (from, to) pair for the upcoming window. */
    fun upcomingRange(module: SessionModule?): Pair<String, String> {
        // Zero, negative or missing day counts fall back to 730, about two years ahead.
        val days = module?.untilMidnightDays?.takeIf { it > 0 } ?: 730
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DAY_OF_MONTH, days)
        return formatUtc(Date()) to formatUtc(cal.time)
    }
}
