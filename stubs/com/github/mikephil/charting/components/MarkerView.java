// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A marker made of a layout: subclasses fill it in refreshContent and place it with getOffset. */
public class MarkerView extends RelativeLayout implements IMarker {
    private BarChart chartView;

    public MarkerView(Context context) {
        super(context);
    }

    public void setChartView(BarChart chart) {
        chartView = chart;
    }

    public BarChart getChartView() {
        return chartView;
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker with its offset applied to the given point. */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The library shifts the marker so that it stays inside the chart's bounds. This stub
        // applies the raw offset, so a marker near an edge may extend past the chart.
        MPPointF offset = getOffset();
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
