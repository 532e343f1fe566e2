// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label text. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        return getFormattedValue(value);
    }
}
