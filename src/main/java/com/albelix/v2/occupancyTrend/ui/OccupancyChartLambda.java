/*
 * Stores a color, a label color and a label so a LegendItem call can be replayed as a function of
 * a composer and a change mask.
 */
package com.albelix.v2.occupancyTrend.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OccupancyChartLambda implements Function2 {
    public final long p_color;
    public final String p_label;
    public final long p_labelColor;

    public OccupancyChartLambda(long color, long labelColor, int flags, String label) {
        this.p_color = color;
        this.p_label = label;
        this.p_labelColor = labelColor;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // The mask passed on is always updateChangedFlags(1), whatever the caller handed in;
        // rawChanged must still be a non-null Integer.
        OccupancyTrendChartKt.LegendItem(RecomposeScopeImplKt.updateChangedFlags(1), this.p_color, this.p_labelColor, composer, this.p_label);
        return Unit.INSTANCE;
    }
}
