// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Settings shared by both axes: range, labels, grid and colours. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private float axisMinimum;
    private float axisMaximum = 1f;
    private boolean customMinimum;
    private boolean customMaximum;
    private int labelCount = 6;
    private boolean forceLabels;
    private int textColor = android.graphics.Color.BLACK;
    private int gridColor = android.graphics.Color.GRAY;
    private int axisLineColor = android.graphics.Color.GRAY;
    private float granularity = 1f;
    private float[] gridDash;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    /** The library keeps the label count between 2 and 25. */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setGranularity(float granularity) {
        // The library's setGranularity also switches granularity on, but this stub has no such
        // switch.
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[] {lineLength, spaceLength, phase};
    }

    public boolean isGridDashedLineEnabled() {
        return gridDash != null;
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Without a formatter set, values are labelled as plain numbers. */
    public ValueFormatter getValueFormatter() {
        // The library instead supplies a DefaultAxisValueFormatter whose number of decimals
        // follows the axis range.
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter();
        }
        return valueFormatter;
    }
}
