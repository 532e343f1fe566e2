/*
 * Maps the trend state and the screen palette onto OccupancyMpAndroidBarChart, at full width and a
 * fixed 220dp height. Hover reports go straight back to the caller through onHover.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import trend.OccupancyTrendUiState

/**
 * The bar chart of the selected day inside the trend card: the state's hourly slots in the
 * palette's colours, with the day label and description read out by screen readers.
 */
@Composable
fun OccupancyChart(
    state: OccupancyTrendUiState,
    dayLabel: String,
    description: String,
    palette: iScheduleIconContentPalette,
    onHover: (Int?) -> Unit,
) {
    // The selected day chip's colour drives the bars, so the chart matches the highlighted day
    // tab.
    val accent = palette.dayTabSelectedBackground
    // The marker inverts the palette, using text as background and surface as text. The
    // screen-reader label reads the day and then the description, e.g. "Mon. Quiet morning".
    OccupancyMpAndroidBarChart(
        slots = state.slots,
        todayIndex = state.currentHour,
        dayVersusCalendarToday = state.dayVersusCalendarToday,
        highlightedIndex = state.hoveredIndex,
        onHover = onHover,
        modifier = Modifier.fillMaxWidth().height(220.dp),
        // Past hours are drawn faded, the current hour in full and predicted hours in the border
        // colour.
        historicalColor = accent.copy(alpha = 0.5f),
        currentColor = accent,
        predictedColor = palette.border,
        axisTextColor = palette.text,
        gridColor = palette.border,
        backgroundColor = palette.surface,
        markerBackgroundColor = palette.text,
        markerTextColor = palette.surface,
        markerBorderColor = palette.border,
        accessibilityChartLabel = "$dayLabel. $description",
        accessibilityChartHint = description,
    )
}
