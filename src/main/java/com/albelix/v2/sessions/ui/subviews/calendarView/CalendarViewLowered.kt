/*
 * Connects callers that pass untyped lists and functions plus a composer and flag words to the
 * typed MFACalendarView composable. It casts the items and the callback, picks the modifier, and
 * composes the call with the given composer.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias CalendarViewKt = CalendarViewLowered

/** MFACalendarView in its lowered form (composer and flag words last), as the decompiled callers call it. */
object CalendarViewLowered {
    /** Bit 3 of defaults marks the modifier as left out. */
    @JvmStatic
    fun MFACalendarView(
        items: List<*>,
        selectedIndex: Int,
        onDaySelected: Function1<*, *>,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The casts are unchecked, so wrong element or argument types fail only when the calendar
        // uses them. A null modifier also falls back to the empty Modifier.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            MFACalendarView(
                items as List<MFACalendarDataProtocol>,
                selectedIndex,
                onDaySelected as (MFACalendarDayData) -> Unit,
                if ((defaults and 8) != 0 || modifier == null) Modifier else modifier,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
