package com.albelix.v2.appointments.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.appointment.AppointmentSlotItem
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias AppointmentSlotTabViewKt = AppointmentSlotTabViewLowered

/** AppointmentSlotTabView in its lowered form (composer and flag words last), as the decompiled callers call it. */
object AppointmentSlotTabViewLowered {
    /** Bit 8 of defaults marks the modifier as left out. */
    @JvmStatic
    fun AppointmentSlotTabView_Ccamzx0(
        calendarItems: List<*>,
        selectedDayId: Int,
        onDayChanged: Function1<*, *>,
        slotsByDayId: Map<*, *>,
        selectedSlotId: Int?,
        backgroundColor: Long,
        theme: ColorScheme?,
        slotItem: Any,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            AppointmentSlotTabView(
                calendarItems as List<MFACalendarDataProtocol>,
                selectedDayId,
                onDayChanged as (Int) -> Unit,
                slotsByDayId as Map<Int, List<AppointmentSlotItem>>,
                selectedSlotId,
                Color(backgroundColor.toULong()),
                theme!!,
                slotItem as @Composable (AppointmentSlotItem) -> Unit,
                if ((defaults and 256) != 0 || modifier == null) Modifier else modifier,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
