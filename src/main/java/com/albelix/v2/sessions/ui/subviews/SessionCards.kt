/*
 * Gives the session list its own DashedDivider under a fixed JVM name, passing every argument
 * unchanged to the session detail package's divider.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The session list's dashed divider; it draws the same 1 dp dashed line as the session detail
 * cards (color, dash length and gap length in pixels).
 */
@Composable
@JvmName("DashedDivider")
fun DashedDivider(color: Color, dashLength: Float, gapLength: Float) {
    com.albelix.v2.sessionDetail.subviews.DashedDivider(color, dashLength, gapLength)
}
