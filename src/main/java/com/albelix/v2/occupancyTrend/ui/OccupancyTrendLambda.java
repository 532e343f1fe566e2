/*
 * Captures the arguments of one DayChip call and replays them on whatever composer invoke
 * receives, always with change flags built from 1. Go by the types, not the field names:
 * p_axisColor, p_borderColor and p_alpha are booleans, p_showLabels and p_labelColor are Strings,
 * and p_modifier is a Function0.
 */
package com.albelix.v2.occupancyTrend.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OccupancyTrendLambda implements Function2 {
    public final String p_showLabels;
    public final boolean p_axisColor;
    public final boolean p_borderColor;
    public final boolean p_alpha;
    public final String p_labelColor;
    public final iScheduleIconContentPalette p_lineColor;
    public final Function0 p_modifier;

    /**
     * The trailing flags value is not kept; the fields mirror the other seven arguments
     * one-to-one.
     */
    public OccupancyTrendLambda(String showLabels, boolean axisColor, boolean borderColor, boolean alpha, String labelColor, iScheduleIconContentPalette lineColor, Function0 modifier, int flags) {
        this.p_showLabels = showLabels;
        this.p_axisColor = axisColor;
        this.p_borderColor = borderColor;
        this.p_alpha = alpha;
        this.p_labelColor = labelColor;
        this.p_lineColor = lineColor;
        this.p_modifier = modifier;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // Fields go to DayChip in the order they were declared, followed by the composer and then
        // the flags.
        OccupancyTrendChartKt.DayChip(this.p_showLabels, this.p_axisColor, this.p_borderColor, this.p_alpha, this.p_labelColor, this.p_lineColor, this.p_modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
