// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.data;

/** One bar: its x position and its height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
