/*
 * Configures an MPAndroidChart bar chart of hourly occupancy from Compose inputs, with one bar per
 * slot coloured by whether the slot is historical, current or predicted. On every update it
 * compares its key with the Int stored in the chart's tag. Only when they differ does it rebuild
 * the marker, data set, axes and selection listener, and then store the new key in the tag.
 * Accessibility properties and clearing of the highlight run on every update. Touch selection
 * reports the hour through the shared onHover state, so the caller always gets the latest
 * callback.
 */
package com.albelix.v2.occupancyTrend.ui

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.datepicker.HintAccessibilityDelegate
import com.albelix.abbeycroftleisure.R
import app.occupancy.CalendarDayPosition
import app.occupancy.OccupancySlot
import app.occupancy.SlotType
import app.occupancy.resolvedSlotType
import com.albelix.v2.occupancyTrend.ui.OccupancyMarkerView as MarkerFactory

/**
 * Update block for the occupancy bar chart. Data set, axes and listener are rebuilt only
 * when [chartKey] differs from the key stored in the view's tag.
 */
internal class OccupancyChartUpdater(
    val chartKey: Int,
    val slots: List<OccupancySlot>,
    val todayIndex: Int,
    val dayVersusCalendarToday: CalendarDayPosition,
    val axisMax: Float,
    val historicalColor: Color,
    val currentColor: Color,
    val predictedColor: Color,
    val axisTextColor: Color,
    val gridColor: Color,
    val backgroundColor: Color,
    val markerBackgroundColor: Color,
    val markerTextColor: Color,
    val markerBorderColor: Color,
    val onHover: State<(Int?) -> Unit>,
    val accessibilityLabel: String,
    val accessibilityHint: String,
    val highlightedIndex: Int?,
) : Function1<BarChart, Unit> {
    override fun invoke(view: BarChart) {
        // Any tag that is not an Int counts as no previous key, so the view is treated as never
        // built.
        val previousKey = if (view.getTag() is Int) (view.getTag() as? Int) else null
        // A fresh chart has no tag yet, so the first update redraws it at once instead of
        // animating it.
        val isFirstAttach = previousKey == null
        if (previousKey == null || previousKey != chartKey) {
            // Reset full state when the chart's content key changes.
            view.setTag(chartKey)
            // Clears any old selection, because its index may not fit the new data.
            view.highlightValue(null, false)
            view.setBackgroundColor(backgroundColor.toArgb())
            val marker =
                MarkerFactory.obtain(
                    view,
                    markerBackgroundColor.toArgb(),
                    markerBorderColor.toArgb(),
                    markerTextColor.toArgb(),
                )
            view.marker = marker
            marker.chartView = view
            // entries and colors are parallel lists: the colour at index i fills the bar at index
            // i.
            val entries = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            for (slot in slots) {
                // The x value is the hour and the y value is the occupant count, so a slot with
                // hour 14 and 37 occupants draws a bar 37 high at x = 14.
                entries.add(BarEntry(slot.hour.toFloat(), slot.occupants.toFloat()))
                val fillColor =
                    when (slot.resolvedSlotType(dayVersusCalendarToday, todayIndex)) {
                        SlotType.HISTORICAL -> historicalColor
                        SlotType.CURRENT -> currentColor
                        SlotType.PREDICTED -> predictedColor
                    }
                colors.add(fillColor.toArgb())
            }
            val label = view.context.getString(R.string.occupancy_trend_chart_dataset_label)
            val dataSet =
                BarDataSet(entries, label).apply {
                    this.colors = colors
                    setDrawValues(false)
                    highLightAlpha = 89
                }
            view.data = BarData(dataSet).apply { barWidth = 0.62f }
            view.axisLeft.apply {
                setDrawGridLines(true)
                axisMinimum = 0f
                // axisMax comes from the caller, so the scale stays fixed no matter which bars are
                // shown.
                axisMaximum = axisMax
                labelCount = 5
                textColor = axisTextColor.toArgb()
                gridColor = this@OccupancyChartUpdater.gridColor.toArgb()
                enableGridDashedLine(4f, 4f, 0f)
                axisLineColor = this@OccupancyChartUpdater.gridColor.toArgb()
            }
            view.axisRight.isEnabled = false
            view.xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                granularity = 3f
                // Running the x axis from -0.5 to 23.5 leaves room for the bars at hours 0 and 23,
                // each 0.62 wide, to draw in full.
                axisMinimum = -0.5f
                axisMaximum = 23.5f
                textColor = axisTextColor.toArgb()
                // Labels at least 3 hours apart across 24 hours give up to 8 labels. Passing false
                // lets the library place them instead of forcing exactly 8.
                setLabelCount(8, false)
                valueFormatter = HourLabelFormatter()
            }
            view.setOnChartValueSelectedListener(
                object : OnChartValueSelectedListener {
                    override fun onValueSelected(
                        e: Entry?,
                        h: Highlight?,
                    ) {
                        // Entries that are not bars are ignored.
                        val entry = e as? BarEntry ?: return
                        // entry.x holds the slot's hour, so the callback gets that hour. Reading
                        // onHover.value at selection time reaches the newest lambda, even though
                        // this listener is replaced only when the key changes.
                        onHover.value(entry.x.toInt())
                    }

                    override fun onNothingSelected() {
                        onHover.value(null)
                    }
                },
            )
            // Later rebuilds animate the bars up over 400 ms.
            if (isFirstAttach) view.invalidate() else view.animateY(400)
        }
        // These run on every update, so a change to the label or hint shows up even when the key
        // is unchanged.
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.contentDescription = accessibilityLabel
        ViewCompat.setAccessibilityDelegate(view, HintAccessibilityDelegate(accessibilityHint, 1))
        // Drop any touch highlight while nothing is hovered.
        if (highlightedIndex == null) {
            view.highlightValue(null, false)
            view.invalidate()
        }
    }
}
