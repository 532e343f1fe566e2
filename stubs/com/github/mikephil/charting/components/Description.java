// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

/** The description text drawn in a chart corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
