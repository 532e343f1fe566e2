package com.albelix.v2.occupancyTrend.ui

import androidx.compose.ui.graphics.Color

/**
 * Colours of the live occupancy card: the pulsing dot and its "live now" label, the status text,
 * muted secondary text, and the people count with its label.
 */
data class OccupancyColors(
    val liveDotColor: Color,
    val liveLabelColor: Color,
    val statusTextColor: Color,
    val mutedTextColor: Color,
    val countColor: Color,
    val peopleLabelColor: Color,
)
