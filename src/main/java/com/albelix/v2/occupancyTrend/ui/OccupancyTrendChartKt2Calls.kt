@file:JvmName("OccupancyTrendChartKt2")
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.occupancy.CalendarDayPosition
import app.occupancy.OccupancySlot

/**
 * The Java name of OccupancyTrendChartKt2.kt's lowered bar chart call (Kotlin callers reach the same
 * function through the OccupancyTrendChartKt2 typealias).
 */
fun OccupancyMpAndroidBarChart_RuVP8AE(
    slots: List<OccupancySlot>,
    todayIndex: Int,
    dayVersusCalendarToday: CalendarDayPosition,
    highlightedIndex: Int?,
    onHover: kotlin.jvm.functions.Function1<Any?, Any?>,
    modifier: Modifier?,
    historicalColor: Long,
    currentColor: Long,
    predictedColor: Long,
    axisTextColor: Long,
    gridColor: Long,
    backgroundColor: Long,
    markerBackgroundColor: Long,
    markerTextColor: Long,
    markerBorderColor: Long,
    accessibilityChartLabel: String,
    accessibilityChartHint: String,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    OccupancyTrendChartLowered.OccupancyMpAndroidBarChart_RuVP8AE(
        slots, todayIndex, dayVersusCalendarToday, highlightedIndex, onHover, modifier, historicalColor,
        currentColor, predictedColor, axisTextColor, gridColor, backgroundColor, markerBackgroundColor,
        markerTextColor, markerBorderColor, accessibilityChartLabel, accessibilityChartHint, composer,
        changed, changed1, defaults,
    )
}
