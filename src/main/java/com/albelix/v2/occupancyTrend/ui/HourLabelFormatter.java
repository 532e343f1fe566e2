/*
 * Formats MPAndroidChart axis values as sparse hour labels.
 */
package com.albelix.v2.occupancyTrend.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class HourLabelFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        // E.g. 2.6 rounds to 3 and shows "3"; -4.0 clamps to 0 and shows "0"; 23.0 gets no label.
        int hour = RangesKt.coerceIn(MathKt.roundToInt(value), 0, 24);
        // Only every third hour from 0 to 21 gets a label.
        if (0 <= hour && hour < 22 && hour % 3 == 0) {
            return String.valueOf(hour);
        }
        return "";
    }
}
