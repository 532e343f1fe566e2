/*
 * Offers WelvaNorSlotTabView as a SlotTabViewLowered value for WelvaNorSlotItem, so code that
 * takes that type can draw the trial-offer slot tabs. The lambda passes its nine arguments on
 * unchanged and in the same order.
 */
package com.albelix.v2.raldelor.ui.subviews

import app.trial.WelvaNorSlotItem
import com.albelix.v2.appointments.ui.subviews.SlotTabViewLowered

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias WelvaNorSlotTabViewKt = WelvaNorSlotTabViewLowered

/** WelvaNorSlotTabView in its lowered form (see SlotTabViewLowered). */
object WelvaNorSlotTabViewLowered {
    val WelvaNorSlotTabView_Ccamzx0 = SlotTabViewLowered<WelvaNorSlotItem> { items, day, onDay, slots, slot, color, theme, item, modifier ->
        WelvaNorSlotTabView(items, day, onDay, slots, slot, color, theme, item, modifier)
    }
}
