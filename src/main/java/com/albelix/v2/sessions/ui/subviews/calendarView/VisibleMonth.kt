/*
 * Pairs a month label with its horizontal offset in dp.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.ui.unit.Dp

data class VisibleMonth(
    val month: String,
    val offsetX: Dp
)
