// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** All bar series of a chart and the bar width in x-axis units. */
public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        // This gives a fixed-size list, so adding to it throws, unlike the library, which keeps a
        // growable copy.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
