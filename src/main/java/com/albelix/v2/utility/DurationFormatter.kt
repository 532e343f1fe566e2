/*
 * Values under 120 use the minutes string. Longer durations use hours, adding minutes only when
 * the remainder is nonzero: 90 gives minutes, 120 gives 2 hours, and 135 gives 2 hours 15. Zero or
 * negative gives "".
 */
package com.albelix.v2.utility

import android.content.Context
import com.albelix.abbeycroftleisure.R

/** Formats a duration in minutes as a localized string; empty for non-positive values. */
object DurationFormatter {
    fun formatMinutes(context: Context, totalMinutes: Int): String {
        if (totalMinutes <= 0) return ""
        if (totalMinutes < 120) {
            return context.getString(R.string.v2_my_bookings_duration_mins, totalMinutes)
        }
        val hrs = totalMinutes / 60
        val mins = totalMinutes % 60
        return if (mins == 0) {
            context.getString(R.string.course_duration_hr, hrs)
        } else {
            context.getString(R.string.v2_duration_hr_mins, hrs, mins)
        }
    }
}
