/*
 * Shows hourly occupancy slots as an MPAndroidChart bar chart hosted in Compose through
 * AndroidView. It derives a y-axis maximum and an integer key from the data, colours and text. It
 * then hands these to an OccupancyChartUpdater, which rebuilds the chart only when the key
 * changes. The hover callback is wrapped in updated state, so the chart's listener reaches the
 * latest callback without a rebuild.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.BarChart
import app.occupancy.CalendarDayPosition
import app.occupancy.OccupancySlot

@Composable
fun OccupancyMpAndroidBarChart(
    slots: List<OccupancySlot>,
    todayIndex: Int,
    dayVersusCalendarToday: CalendarDayPosition,
    highlightedIndex: Int?,
    onHover: (Int?) -> Unit,
    modifier: Modifier = Modifier,
    historicalColor: Color,
    currentColor: Color,
    predictedColor: Color,
    axisTextColor: Color,
    gridColor: Color,
    backgroundColor: Color,
    markerBackgroundColor: Color,
    markerTextColor: Color,
    markerBorderColor: Color,
    accessibilityChartLabel: String,
    accessibilityChartHint: String,
) {
    // With no slots nothing is drawn, and maxOf would throw on an empty list.
    if (slots.isEmpty()) return

    val peak = slots.maxOf { it.occupants }.coerceAtLeast(1)
    // The peak is rounded up to the next multiple of 25, with a floor of 100. For example, 130
    // gives (154 / 25) * 25 = 150, and 40 gives 50, which is then raised to 100.
    val axisMax =
        (
            (peak + 24) / 25 * 25
        ).coerceAtLeast(100)
            .toFloat()

    // The State object keeps its identity across recompositions while its value tracks the newest
    // onHover.
    val currentOnHover = rememberUpdatedState(onHover)

    // The key folds the inputs together with the multiply-by-31 pattern, and Int overflow simply
    // wraps. highlightedIndex and onHover are left out, so hovering never triggers a full rebuild.
    val chartKey =
        run {
            var h = 1
            for (s in slots) h = h * 31 + s.hashCode()
            h = h * 31 + todayIndex
            h = h * 31 + dayVersusCalendarToday.ordinal
            h = h * 31 + axisMax.toBits()
            h = h * 31 + historicalColor.toArgb()
            h = h * 31 + currentColor.toArgb()
            h = h * 31 + predictedColor.toArgb()
            h = h * 31 + axisTextColor.toArgb()
            h = h * 31 + gridColor.toArgb()
            h = h * 31 + backgroundColor.toArgb()
            h = h * 31 + markerBackgroundColor.toArgb()
            h = h * 31 + markerTextColor.toArgb()
            h = h * 31 + markerBorderColor.toArgb()
            h = h * 31 + accessibilityChartLabel.hashCode()
            h = h * 31 + accessibilityChartHint.hashCode()
            h
        }

    // A new updater is made whenever any input changes, highlightedIndex included. The key inside
    // it decides how much of the chart is rebuilt.
    val update =
        remember(
            chartKey,
            slots,
            todayIndex,
            dayVersusCalendarToday,
            axisMax,
            historicalColor,
            currentColor,
            predictedColor,
            axisTextColor,
            gridColor,
            backgroundColor,
            markerBackgroundColor,
            markerTextColor,
            markerBorderColor,
            currentOnHover,
            accessibilityChartLabel,
            accessibilityChartHint,
            highlightedIndex,
        ) {
            OccupancyChartUpdater(chartKey, slots, todayIndex, dayVersusCalendarToday, axisMax, historicalColor, currentColor, predictedColor, axisTextColor, gridColor, backgroundColor, markerBackgroundColor, markerTextColor, markerBorderColor, currentOnHover, accessibilityChartLabel, accessibilityChartHint, highlightedIndex)
        }

    // The factory builds the chart once. Its tag starts unset, so the first update treats it as a
    // first attach.
    AndroidView(
        factory = { context -> BarChart(context).apply { setBackgroundColor(backgroundColor.toArgb()) } },
        modifier = modifier,
        update = update,
    )
}
