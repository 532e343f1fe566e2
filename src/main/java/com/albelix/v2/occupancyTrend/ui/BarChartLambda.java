/*
 * Holds all arguments of one OccupancyMpAndroidBarChart_RuVP8AE call so the chart can be drawn
 * again as a function of a composer and a change mask. The constructor captures the data, width,
 * day position, colors, strings and three flag ints. invoke replays the call with them on whatever
 * composer it is given, adjusting only the first flag mask.
 */
package com.albelix.v2.occupancyTrend.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.occupancy.CalendarDayPosition;
import kotlin.Unit;

public final class BarChartLambda implements Function2 {
    /**
     * Holds the constructor's last argument, variant, which invoke switches on.
     */
    public final int p_alpha;
    /**
     * The caller's List reference itself, so later edits to that list appear on the next replay.
     */
    public final List p_actualValues;
    public final int p_width;
    public final CalendarDayPosition p_dayPosition;
    public final Integer p_barColor;
    public final Function1 p_cornerRadius;
    public final Modifier p_modifier;
    public final long p_center_top;
    public final long p_center_bottom;
    public final long p_xAxisLabel;
    public final long p_yAxisLabel;
    public final long p_axisColor;
    public final long p_lineColor;
    public final long p_labelColor;
    public final long p_gridLineColor;
    public final long p_backgroundColor;
    public final String p_fillColor;
    public final String p_gridColor;
    /**
     * p_changed and p_changed1 go through updateChangedFlags on replay, while p_default is passed
     * as stored.
     */
    public final int p_changed;
    public final int p_changed1;
    public final int p_default;

    public BarChartLambda(List actualValues, int width, CalendarDayPosition dayPosition, Integer barColor, Function1 cornerRadius, Modifier modifier, long centerTop, long centerBottom, long xAxisLabel, long yAxisLabel, long axisColor, long lineColor, long labelColor, long gridLineColor, long backgroundColor, String fillColor, String gridColor, int changed, int changed1, int defaults, int variant) {
        // variant is stored first although it is the last parameter; every other argument lands in
        // the field matching its position.
        this.p_alpha = variant;
        this.p_actualValues = actualValues;
        this.p_width = width;
        this.p_dayPosition = dayPosition;
        this.p_barColor = barColor;
        this.p_cornerRadius = cornerRadius;
        this.p_modifier = modifier;
        this.p_center_top = centerTop;
        this.p_center_bottom = centerBottom;
        this.p_xAxisLabel = xAxisLabel;
        this.p_yAxisLabel = yAxisLabel;
        this.p_axisColor = axisColor;
        this.p_lineColor = lineColor;
        this.p_labelColor = labelColor;
        this.p_gridLineColor = gridLineColor;
        this.p_backgroundColor = backgroundColor;
        this.p_fillColor = fillColor;
        this.p_gridColor = gridColor;
        this.p_changed = changed;
        this.p_changed1 = changed1;
        this.p_default = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int variant = this.p_alpha;
        // The cast throws ClassCastException unless rawComposer is a Composer.
        Composer composer = (Composer) rawComposer;
        // The 0 branch and every other variant make the identical chart call, so the variant does
        // not affect what is drawn.
        switch (variant) {
            case 0:
                ((Integer) rawChanged).intValue();
                // p_changed | 1 sets bit 0 before the update, e.g. a stored 4 becomes 5 and a
                // stored 5 stays 5.
                OccupancyMpAndroidBarChartLowered.OccupancyMpAndroidBarChart_RuVP8AE(this.p_actualValues, this.p_width, this.p_dayPosition, this.p_barColor, this.p_cornerRadius, this.p_modifier, this.p_center_top, this.p_center_bottom, this.p_xAxisLabel, this.p_yAxisLabel, this.p_axisColor, this.p_lineColor, this.p_labelColor, this.p_gridLineColor, this.p_backgroundColor, this.p_fillColor, this.p_gridColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.p_changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(this.p_changed1), this.p_default);
                // Function2 has to return an Object, hence Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                ((Integer) rawChanged).intValue();
                OccupancyMpAndroidBarChartLowered.OccupancyMpAndroidBarChart_RuVP8AE(this.p_actualValues, this.p_width, this.p_dayPosition, this.p_barColor, this.p_cornerRadius, this.p_modifier, this.p_center_top, this.p_center_bottom, this.p_xAxisLabel, this.p_yAxisLabel, this.p_axisColor, this.p_lineColor, this.p_labelColor, this.p_gridLineColor, this.p_backgroundColor, this.p_fillColor, this.p_gridColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.p_changed | 1),
                        RecomposeScopeImplKt.updateChangedFlags(this.p_changed1), this.p_default);
                return Unit.INSTANCE;
        }
    }
}
