/*
 * Adapts a slot tab composable to a call that takes raw types, a Long colour and the Composer with
 * flag words. invoke casts everything back and calls the typed composable inside a wrapper lambda.
 * T is the slot type, fixed by the tabView passed in at construction.
 * AppointmentSlotTabViewLowered holds the single instance for appointment slots.
 */
package com.albelix.v2.appointments.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.appointment.AppointmentSlotItem
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

/**
 * A slot tab composable (AppointmentSlotTabView, WelvaNorSlotTabView: one day pager each, same
 * parameters but the slot type T) called in its lowered form (composer and flag words last), as
 * the decompiled Kotlin callers call it. Java callers reach the composables' compiled forms
 * directly.
 */
class SlotTabViewLowered<T>(
    private val tabView: @Composable (
        List<MFACalendarDataProtocol>, Int, (Int) -> Unit, Map<Int, List<T>>, Int?, Color, ColorScheme,
        @Composable (T) -> Unit, Modifier,
    ) -> Unit,
) {
    /** Bit 8 of defaults marks the modifier as left out. */
    operator fun invoke(
        calendarItems: List<*>, selectedDayId: Int, onDayChanged: Function1<*, *>, slotsByDayId: Map<*, *>,
        selectedSlotId: Int?, color: Long, theme: ColorScheme?, slotItem: Any, modifier: Modifier?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // The casts are unchecked because of type erasure, so a list or map of the wrong element
        // type fails only when the tab view uses it; theme!! throws at once if theme is null.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            tabView(
                calendarItems as List<MFACalendarDataProtocol>,
                selectedDayId,
                onDayChanged as (Int) -> Unit,
                slotsByDayId as Map<Int, List<T>>,
                selectedSlotId,
                Color(color.toULong()),
                theme!!,
                androidx.compose.runtime.internal.composableContent(slotItem),
                if ((defaults and 256) != 0 || modifier == null) Modifier else modifier,
            )
        }
        // The wrapper is always called with changed 1; the caller's changed word is not passed on,
        // and defaults only decides the modifier.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias AppointmentSlotTabViewKt = AppointmentSlotTabViewLowered

/** AppointmentSlotTabView in its lowered form. */
object AppointmentSlotTabViewLowered {
    /**
     * Wraps the typed composable in the adapter once, when the object is first initialised.
     */
    val AppointmentSlotTabView_Ccamzx0 = SlotTabViewLowered<AppointmentSlotItem> { items, day, onDay, slots, slot, color, theme, item, modifier ->
        AppointmentSlotTabView(items, day, onDay, slots, slot, color, theme, item, modifier)
    }
}
