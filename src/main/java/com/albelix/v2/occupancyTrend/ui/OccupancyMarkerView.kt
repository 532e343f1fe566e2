/*
 * Draws the bubble that an MPAndroidChart bar chart shows over a highlighted bar, with that bar's
 * count above its hour in a rounded, bordered box. The three colours are kept in fields so
 * updateBackground can rebuild the drawable whenever updateColors changes them. refreshContent
 * sets the text and then measures and lays out the view, which keeps the width and height used by
 * getOffset current. obtain keeps one marker per chart in a view tag.
 */
package com.albelix.v2.occupancyTrend.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.albelix.abbeycroftleisure.R

import kotlin.math.roundToInt
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class OccupancyMarkerView(
    context: Context,
    private var backgroundColor: Int,
    private var borderColor: Int,
    private var textColor: Int,
) : MarkerView(context) {
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        includeFontPadding = false
        maxLines = 2
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Weight 600 needs the weight-taking Typeface.create added in API 28; older devices fall
        // back to plain bold.
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 600, false)
        } else {
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
        // Padding is 10dp across and 6dp down converted to pixels; at density 2.0 that is 20px and
        // 12px.
        val horizontal = (resources.displayMetrics.density * 10f).roundToInt()
        val vertical = (resources.displayMetrics.density * 6f).roundToInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        setTextColor(textColor)
    }
    private val bottomGap = resources.displayMetrics.density * 8f
    private val cornerRadius = resources.displayMetrics.density * 8f

    init {
        // Clears any existing children so the label is the only one.
        removeAllViews()
        addView(label, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        updateBackground()
    }

    fun updateColors(backgroundColor: Int, borderColor: Int, textColor: Int) {
        this.backgroundColor = backgroundColor
        this.borderColor = borderColor
        this.textColor = textColor
        label.setTextColor(textColor)
        updateBackground()
    }

    private fun updateBackground() {
        // Half a dp rounded, never below 1px: density 1.5 gives 0.75, which rounds to 1; density 3
        // gives 1.5, which rounds to 2.
        val strokeWidth = maxOf(1, (resources.displayMetrics.density * 0.5f).roundToInt())
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = this@OccupancyMarkerView.cornerRadius
            setColor(backgroundColor)
            setStroke(strokeWidth, borderColor)
        }
    }

    override fun getOffset(): MPPointF {
        // Centres the bubble over the point and lifts its bottom edge bottomGap above it; width
        // 100px and height 60px at density 2 give (-50, -76).
        return MPPointF(-(width / 2f), -height.toFloat() - bottomGap)
    }

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        // A null entry returns early and leaves the previous text in place.
        val point = entry ?: return
        // x is truncated and then clamped, so 7.9 shows 7:00 and 25 shows 23:00; a y of 12.5
        // rounds to 13.
        val hour = point.x.toInt().coerceIn(0, 23)
        val count = point.y.roundToInt()
        label.text = "$count\n${hour}:00"
        // Unspecified specs let the view size itself to its text, and layout applies that size so
        // getOffset sees it.
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    companion object {
        /**
         * Returns the marker stored in the chart's tag with updated colours,
         * or creates a new one and stores it there.
         */
        fun obtain(
            chart: BarChart,
            backgroundColor: Int,
            borderColor: Int,
            textColor: Int,
        ): OccupancyMarkerView {
            // The cast yields null when the tag is missing or holds something else, and in that
            // case a new marker is built and stored under the same id.
            val tagged = chart.getTag(R.id.occupancy_bar_chart_marker) as? OccupancyMarkerView
            return tagged?.apply { updateColors(backgroundColor, borderColor, textColor) }
                ?: OccupancyMarkerView(
                    context = chart.context,
                    backgroundColor = backgroundColor,
                    borderColor = borderColor,
                    textColor = textColor,
                ).also { chart.setTag(R.id.occupancy_bar_chart_marker, it) }
        }
    }
}
