/*
 * Holds one calendar day's display strings and event flag, keyed by id.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView

data class DayUi(
    val id: Int,
    val day: String,
    val dayOfWeek: String,
    val hasEvents: Boolean,
    val month: String

)
