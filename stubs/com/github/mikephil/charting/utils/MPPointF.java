// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointF (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.utils;

/** A point with float coordinates. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
