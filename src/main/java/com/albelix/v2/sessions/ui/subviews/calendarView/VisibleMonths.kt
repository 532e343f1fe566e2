@file:JvmName("VisibleMonths")

package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.ui.unit.dp

/** A [VisibleMonth] with its offset given as a plain dp value, for Java callers. */
fun visibleMonthOf(month: String, offsetXDp: Float): VisibleMonth = VisibleMonth(month, offsetXDp.dp)
