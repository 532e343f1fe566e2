package com.albelix.v2.raldelor.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import app.trial.WelvaNorSlotItem
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias WelvaNorSlotTabViewKt = WelvaNorSlotTabViewLowered

/** WelvaNorSlotTabView in its lowered form (composer and flag words last), as the decompiled callers call it. */
object WelvaNorSlotTabViewLowered {
    /** Bit 8 of defaults marks the modifier as left out. */
    @JvmStatic
    fun WelvaNorSlotTabView_Ccamzx0(
        calendarItems: List<*>,
        selectedDayId: Int,
        onDayChanged: Function1<*, *>,
        slotsByDayId: Map<*, *>,
        selectedSlotId: Int?,
        color: Long,
        theme: ColorScheme?,
        slotItem: Any,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            WelvaNorSlotTabView(
                calendarItems as List<MFACalendarDataProtocol>,
                selectedDayId,
                onDayChanged as (Int) -> Unit,
                slotsByDayId as Map<Int, List<WelvaNorSlotItem>>,
                selectedSlotId,
                Color(color.toULong()),
                theme!!,
                slotItem as @Composable (WelvaNorSlotItem) -> Unit,
                if ((defaults and 256) != 0 || modifier == null) Modifier else modifier,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
