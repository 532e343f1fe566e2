/*
 * Fixed dp sizes for the calendar day strip. For example, a 64 dp chip in a 72 dp row leaves 8 dp
 * for the shadow.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the calendar day strip and its chips. */
object FieldMode {
    val horizontalPadding: Dp = 16.dp
    val chipWidth: Dp = 48.dp
    val chipHeight: Dp = 64.dp
    val chipSpacing: Dp = 8.dp
    val chipCornerRadius: Dp = 12.dp
    /** Chip height plus room for the selected chip's shadow. */
    val rowMinHeight: Dp = 72.dp
}
