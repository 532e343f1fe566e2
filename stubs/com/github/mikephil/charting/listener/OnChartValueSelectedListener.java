// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.OnChartValueSelectedListener (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a value of the chart is selected or the selection is cleared. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
