package com.albelix.v2.occupancyTrend.ui

import androidx.compose.ui.graphics.Color

/**
 * Colours of the occupancy trend card: its text, the bar chart (bars, current and predicted hours,
 * highlight, hover, grid, axis text and tooltip), the divider and the legend labels.
 */
data class LightColorResolver(
    val textColor: Color,
    val chartBarColor: Color,
    val currentColor: Color,
    val predictedColor: Color,
    val chartHighlightColor: Color,
    val chartHoverColor: Color,
    val chartGridColor: Color,
    val chartAxisTextColor: Color,
    val chartTooltipBackgroundColor: Color,
    val chartTooltipTextColor: Color,
    val dividerColor: Color,
    val legendLabelColor: Color,
)
