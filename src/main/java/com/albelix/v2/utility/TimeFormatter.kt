package com.albelix.v2.utility

import android.content.Context
import java.util.Date
import java.util.TimeZone

/** Formats a time of day in the device's time format, with lowercase am/pm. */
object TimeFormatter {
    fun format(context: Context, date: Date?, zone: TimeZone?): String {
        // A missing date yields an empty string rather than throwing.
        if (date == null) return ""
        val fmt = android.text.format.DateFormat.getTimeFormat(context)
        // A null zone falls back to the device's default time zone.
        fmt.timeZone = zone ?: TimeZone.getDefault()
        // Lowercases only the exact uppercase markers "AM" and "PM"; other locale markers pass
        // through unchanged.
        return fmt.format(date)
            .replace("AM", "am")
            .replace("PM", "pm")
    }
}
