package com.albelix.v2.occupancyTrend.ui

import androidx.compose.ui.graphics.Color

/**
 * Colours of the occupancy trend top bar: the title, the back icon, and the icon button's
 * background, which is left out (no padding or sizing) while it is unspecified.
 */
data class OccupancyTrendColors(
    val titleColor: Color,
    val iconTint: Color,
    val iconBackgroundColor: Color = Color.Unspecified,
)
