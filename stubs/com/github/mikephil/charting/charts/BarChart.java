// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import android.animation.ValueAnimator;
import android.graphics.RectF;

/**
 * A bar chart view holding its display settings; with no data it draws the no-data text centred.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private BarData data;
    private IMarker marker;
    private Highlight highlighted;
    private OnChartValueSelectedListener selectionListener;
    private float phaseY = 1f;
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    /**
     * Unlike the library, this stub never reads these flags, from here through fitBars, except
     * highlightPerTap and drawMarkers. The grid background, bar shadow, value placement, zoom and
     * fit-bars settings therefore have no effect.
     */
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;
    private boolean highlightFullBar;
    private boolean highlightPerTap = true;
    private boolean drawMarkers = true;
    private boolean fitBars;
    private float extraLeftOffset;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
        setWillNotDraw(false);
        infoPaint.setColor(android.graphics.Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
        // Bars sit half a slot away from both ends of the x axis.
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selects the value [highlight] points at (null clears it), telling the listener if asked. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        BarEntry entry = highlight == null ? null : entryAt(highlight);
        highlighted = entry == null ? null : highlight;
        if (callListener && selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlighted);
            }
        }
        invalidate();
    }

    /** Grows the bars from the bottom over [durationMillis]. */
    public void animateY(int durationMillis) {
        // A ValueAnimator eases in and out by default, while the library's animateY(int) grows the
        // bars at a linear rate.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private BarEntry entryAt(Highlight highlight) {
        if (data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        for (BarEntry entry : data.getDataSetByIndex(highlight.getDataSetIndex()).getEntries()) {
            if (entry.getX() == highlight.getX()) {
                return entry;
            }
        }
        return null;
    }

    private float xMin() {
        if (xAxis.isAxisMinCustom() || data == null) return xAxis.getAxisMinimum();
        float min = Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) min = Math.min(min, e.getX());
        return min == Float.MAX_VALUE ? 0f : min - xAxis.getSpaceMin();
    }

    private float xMax() {
        if (xAxis.isAxisMaxCustom() || data == null) return xAxis.getAxisMaximum();
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) max = Math.max(max, e.getX());
        return max == -Float.MAX_VALUE ? 1f : max + xAxis.getSpaceMax();
    }

    private float yMax() {
        // Unlike the library, this stub adds no space above the top value (10% of the range by
        // default there). With a largest y of 8, yMax is 8 and that bar reaches the very top of
        // the content area.
        if (axisLeft.isAxisMaxCustom() || data == null) return axisLeft.getAxisMaximum();
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) for (BarEntry e : set.getEntries()) max = Math.max(max, e.getY());
        return max == 0f ? 1f : max;
    }

    /**
     * Taps select the bar nearest the finger along the x axis, as the library's bar highlighter does (within its
     * default maximum highlight distance of 500dp); a chart without entries has nothing to select.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Only the lifting of a finger is acted on. There is no dragging, pinch or double-tap zoom
        // as in the library, and a lift that ends a drag still selects a bar.
        if (data == null || !highlightPerTap) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            float contentWidth = getWidth() - extraLeftOffset - extraRightOffset;
            float x = xMin() + (event.getX() - extraLeftOffset) / contentWidth * (xMax() - xMin());
            float maxDistance = 500f * getResources().getDisplayMetrics().density / contentWidth * (xMax() - xMin());
            Highlight hit = null;
            float nearest = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (BarEntry e : data.getDataSetByIndex(i).getEntries()) {
                    float distance = Math.abs(e.getX() - x);
                    if (distance < nearest && distance <= maxDistance) {
                        nearest = distance;
                        hit = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            highlightValue(hit, true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        // Bars are scaled into the view between the axis ranges; the y range starts at the left
        // axis minimum.
        float left = extraLeftOffset;
        float top = extraTopOffset;
        float width = getWidth() - extraLeftOffset - extraRightOffset;
        float height = getHeight() - extraTopOffset - extraBottomOffset;
        float xMin = xMin(), xRange = Math.max(xMax() - xMin, 1e-6f);
        float yMin = axisLeft.getAxisMinimum(), yRange = Math.max(yMax() - yMin, 1e-6f);
        float half = data.getBarWidth() / 2f;
        float[] markerPos = null;
        // Only the bars, the highlight overlay and the marker are drawn. The axes, labels, grid
        // lines, legend, description and value texts that the library draws never appear here, and
        // the right axis is never used.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float y = yMin + (e.getY() - yMin) * phaseY;
                barRect.set(left + (e.getX() - half - xMin) / xRange * width,
                        top + height - (y - yMin) / yRange * height,
                        left + (e.getX() + half - xMin) / xRange * width,
                        top + height);
                barPaint.setColor(set.getColor(j));
                canvas.drawRect(barRect, barPaint);
                if (highlighted != null && highlighted.getDataSetIndex() == i && highlighted.getX() == e.getX()) {
                    barPaint.setColor(android.graphics.Color.BLACK);
                    barPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(barRect, barPaint);
                    markerPos = new float[] {barRect.centerX(), barRect.top};
                    if (marker != null && drawMarkers) {
                        marker.refreshContent(e, highlighted);
                    }
                }
            }
        }
        if (markerPos != null && marker != null && drawMarkers) {
            marker.draw(canvas, markerPos[0], markerPos[1]);
        }
    }
}
