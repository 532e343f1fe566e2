// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right of the chart). */
public class YAxis extends AxisBase {
}
