// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.data;

/** One chart value: its position on the x axis and its y value. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
