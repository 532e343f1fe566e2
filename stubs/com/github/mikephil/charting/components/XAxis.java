// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

/** The horizontal axis; the space values widen the axis range before the first and after the last entry. */
public class XAxis extends AxisBase {
    /** Where the axis labels are drawn. */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float spaceMin;
    private float spaceMax;

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMax(float spaceMax) {
        this.spaceMax = spaceMax;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
