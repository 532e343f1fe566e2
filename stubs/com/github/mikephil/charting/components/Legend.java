// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

/** The chart legend. */
public class Legend extends ComponentBase {
}
