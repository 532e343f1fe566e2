/*
 * Lets callers that hold a Composer and flag integers run LegendItem and
 * OccupancyMpAndroidBarChart. Each entry point builds a composable lambda around the real call and
 * runs it at once with the caller's composer. Colour arguments arrive as Any? and pass through
 * toColor, so a Color, a packed Long or an unmatched value can all be given.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.occupancy.CalendarDayPosition
import app.occupancy.OccupancySlot

/** The name Kotlin callers use for OccupancyTrendChart.kt's facade (Kotlin cannot name a file facade). */
typealias OccupancyTrendChartKt = OccupancyTrendChartLowered

/** The occupancy trend chart composables as the decompiled callers call them (lowered form). */
object OccupancyTrendChartLowered {

    /** LegendItem(color, label, textColor): a coloured dot and its label. */
    @JvmStatic
    fun LegendItem(changed: Int, color: Any?, textColor: Any?, composer: Composer, label: String) {
        // Only the two colours need converting; the label already arrives as a String.
        val body: @Composable () -> Unit = { LegendItem(color.toColor(), label, textColor.toColor()) }
        // The composable lambda is cast to a two-argument function, so it can be called directly
        // with this composer and 1 as its flags.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * OccupancyMpAndroidBarChart.kt's bar chart in lowered form, for its Java and Kotlin callers
 * (that file's own facade is OccupancyMpAndroidBarChartKt).
 */
object OccupancyMpAndroidBarChartLowered {
    /**
     * OccupancyMpAndroidBarChart with every argument given (bit 5 of defaults set would leave the modifier
     * out). The colours may come packed (Long) or as Color.
     */
    @JvmStatic
    fun OccupancyMpAndroidBarChart_RuVP8AE(
        slots: List<OccupancySlot>,
        todayIndex: Int,
        dayVersusCalendarToday: CalendarDayPosition,
        highlightedIndex: Int?,
        onHover: kotlin.jvm.functions.Function1<Any?, Any?>,
        modifier: Modifier?,
        historicalColor: Any?,
        currentColor: Any?,
        predictedColor: Any?,
        axisTextColor: Any?,
        gridColor: Any?,
        backgroundColor: Any?,
        markerBackgroundColor: Any?,
        markerTextColor: Any?,
        markerBorderColor: Any?,
        accessibilityChartLabel: String,
        accessibilityChartHint: String,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // onHover is rewrapped because the entry point takes an untyped Function1, while the chart
        // wants (Int?) -> Unit. The modifier falls back to Modifier when bit 32 of defaults is set
        // or none is given: defaults = 32 drops a passed modifier, and defaults = 0 with one keeps
        // it.
        val body: @Composable () -> Unit = {
            OccupancyMpAndroidBarChart(
                slots = slots,
                todayIndex = todayIndex,
                dayVersusCalendarToday = dayVersusCalendarToday,
                highlightedIndex = highlightedIndex,
                onHover = { onHover.invoke(it) },
                modifier = if ((defaults and 32) != 0 || modifier == null) Modifier else modifier,
                historicalColor = historicalColor.toColor(),
                currentColor = currentColor.toColor(),
                predictedColor = predictedColor.toColor(),
                axisTextColor = axisTextColor.toColor(),
                gridColor = gridColor.toColor(),
                backgroundColor = backgroundColor.toColor(),
                markerBackgroundColor = markerBackgroundColor.toColor(),
                markerTextColor = markerTextColor.toColor(),
                markerBorderColor = markerBorderColor.toColor(),
                accessibilityChartLabel = accessibilityChartLabel,
                accessibilityChartHint = accessibilityChartHint,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/**
 * A Long is read as a Color's packed value, not as an ARGB number. Null or any other type, an Int
 * included, becomes Color.Unspecified.
 */
private fun Any?.toColor(): Color = when (this) {
    is Color -> this
    is Long -> Color(this.toULong())
    else -> Color.Unspecified
}
